package net.syralin.lirp.persistence.sql

import net.syralin.lirp.entity.CascadeAction

/** Descriptor for a single-column foreign-key constraint emitted on the entity's SQL table. */
public data class ForeignKeyDef(
    val columnName: String,
    val referencedTable: String,
    val referencedColumn: String,
    val onDelete: CascadeAction
)
