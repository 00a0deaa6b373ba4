/*
 * Lets an implementer list its foreign-key constraints as ForeignKeyDef values.
 */
package net.syralin.lirp.persistence.sql

public interface ForeignKeyAware {
    public fun foreignKeys(): List<ForeignKeyDef>
}
