package net.syralin.lirp.persistence

/** Storage type of a junction table column. */
public enum class ColumnType { INT, LONG, STRING }
