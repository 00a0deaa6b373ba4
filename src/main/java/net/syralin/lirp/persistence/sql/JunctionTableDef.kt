package net.syralin.lirp.persistence.sql

import net.syralin.lirp.entity.CascadeAction

/**
 * Descriptor for a junction table backing an `@ElementCollection` field on the entity,
 * linking [parentTableName] and [itemTableName], with the delete actions of both foreign keys.
 */
public interface JunctionTableDef {
    public val tableName: String
    public val parentTableName: String
    public val itemTableName: String
    public val columns: List<JunctionColumnDef>
    public val isOrdered: Boolean
    /**
     * Governs the foreign key to [parentTableName]; [itemFkOnDelete] separately governs the key to
     * [itemTableName].
     */
    public val parentFkOnDelete: CascadeAction
    public val itemFkOnDelete: CascadeAction
}
