/*
 * Checks that BookDescriptor round-trips a Book through a row and overwrites an existing Book in
 * place. It also checks that a raw-constructible descriptor exposes its constructor params by
 * property name. The test expects that descriptor's inherited fromRow to throw and its inherited
 * bumpVersion to leave the version unchanged.
 */
package net.syralin.lirp.persistence.sql

import net.syralin.lirp.persistence.LirpRawInitializer
import org.jetbrains.exposed.v1.core.Column
import org.jetbrains.exposed.v1.core.ResultRow
import org.jetbrains.exposed.v1.core.Table
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

/** A raw-constructed descriptor of [Book] that keeps the library's `fromRow` and `bumpVersion`. */
private object RawBookDescriptor : RawConstructibleTableDef<Book> {
    override val entityClassName: String = Book::class.java.name

    /**
     * Reuses the property-name map, so the keys are id, title, ownerId and version.
     */
    override fun constructorParams(row: ResultRow, table: Table): Map<String, Any?> = BookDescriptor.scalarValues(row)

    override fun toParams(entity: Book, table: Table): Map<Column<*>, Any?> = BookDescriptor.toParams(entity, table)
    override fun applyRow(entity: Book, row: ResultRow, table: Table) = BookDescriptor.applyRow(entity, row, table)
    override fun applyScalarRow(entity: Book, row: ResultRow, table: Table, rawInit: LirpRawInitializer<Book>) =
        BookDescriptor.applyScalarRow(entity, row, table, rawInit)
}

class SqlTableDefTest {
    @Test
    fun descriptorRoundTripsABookAndAppliesAChangedRow() {
        val book = Book(1, "Dune", 7, version = 3)
        // Version 3 survives the trip, and tagIds is empty on both sides.
        assertEquals(book, BookDescriptor.fromRow(rowOf(book), Books))

        val changed = book.copy(title = "Emma", ownerId = null)
        val existing = Book(1, "Dune", 7)
        // existing starts at version 0, so the equality below also shows that applyRow overwrote
        // the version with 3.
        BookDescriptor.applyRow(existing, rowOf(changed), Books)
        assertEquals(changed, existing)
    }

    @Test
    fun rawConstructibleDefaultsRejectFromRowAndKeepTheVersion() {
        val book = Book(1, "Dune", 7, version = 3)
        val row = rowOf(book)
        // The version is 3L because its column is a long.
        assertEquals(mapOf("id" to 1, "title" to "Dune", "ownerId" to 7, "version" to 3L), RawBookDescriptor.constructorParams(row, Books))
        assertFailsWith<UnsupportedOperationException> { RawBookDescriptor.fromRow(row, Books) }
        // The inherited bumpVersion is expected not to touch the entity.
        RawBookDescriptor.bumpVersion(book, 4)
        assertEquals(3, book.version)
    }
}
