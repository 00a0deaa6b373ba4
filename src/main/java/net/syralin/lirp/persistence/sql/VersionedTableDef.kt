package net.syralin.lirp.persistence.sql

/**
 * Optional descriptor capability exposing the `@LirpVersion` Long field for SQL adapters.
 */
public interface VersionedTableDef<E : Any> {
    /** Read the current version off [entity]. */
    public fun versionOf(entity: E): Long

    /**
     * Write [newVersion] back into [entity]'s version field.
     */
    public fun bumpVersion(entity: E, newVersion: Long)
}
