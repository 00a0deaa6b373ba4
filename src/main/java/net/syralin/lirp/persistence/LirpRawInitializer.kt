package net.syralin.lirp.persistence

/** Writes scalar [values], keyed by property name, straight into an entity; handed in by the adapter. */
public fun interface LirpRawInitializer<E> {
    /**
     * Keys are entity property names such as "ownerId", not column names.
     */
    public fun initialize(entity: E, values: Map<String, Any?>)
}
