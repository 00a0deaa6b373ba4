package net.syralin.lirp.persistence.sql

/** Capability marker for descriptors whose entity carries `@ElementCollection` fields.
 *  Adapters that persist junction tables consume [junctionTableDefs], [junctionAccessors]
 *  and [applyJunctionRows]. */
internal interface JunctionAware<E> {
    val junctionTableDefs: List<JunctionTableDef>
    val junctionAccessors: List<JunctionAccessor<E>>
    /**
     * Counterpart to [JunctionAccessor.idsOf]: applies the [ids] for [descriptor] back onto
     * [entity].
     */
    fun applyJunctionRows(entity: E, descriptor: JunctionTableDef, ids: List<Any>)
}
