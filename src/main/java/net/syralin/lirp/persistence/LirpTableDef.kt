package net.syralin.lirp.persistence

/** Backend-neutral table descriptor of entity [E], specialised per backend (e.g. `SqlTableDef`). */
public interface LirpTableDef<E>
