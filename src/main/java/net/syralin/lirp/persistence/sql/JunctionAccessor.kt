package net.syralin.lirp.persistence.sql

/** Bridges a single [JunctionTableDef] to the entity field it backs, surfaced on
 * [JunctionAware.junctionAccessors]. */
internal interface JunctionAccessor<E> {
    val descriptor: JunctionTableDef
    /**
     * Returns the ids that the field backed by [descriptor] holds on [entity].
     */
    fun idsOf(entity: E): Collection<Any>
}
