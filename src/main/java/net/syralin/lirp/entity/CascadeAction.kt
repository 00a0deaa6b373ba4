package net.syralin.lirp.entity

/** On-delete action of a foreign key. */
public enum class CascadeAction { CASCADE, SET_NULL, RESTRICT, NO_ACTION }
