package net.syralin.lirp.persistence.sql

import net.syralin.lirp.persistence.ColumnType

/** Per-column metadata for a junction table column. */
public data class JunctionColumnDef(
    val name: String,
    val type: ColumnType,
    val primaryKey: Boolean = false,
    val nullable: Boolean = false
)
