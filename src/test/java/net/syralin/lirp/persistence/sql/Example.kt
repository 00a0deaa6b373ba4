/*
 * Shows a hand-written SQL descriptor for a book entity and runs it. Books defines the columns,
 * and BookDescriptor converts between Book and rows of those columns. BookTags describes the
 * junction table that holds tag ids. Scalar fields flow through toParams, fromRow and applyRow,
 * while tag ids flow separately through junctionAccessors and applyJunctionRows. main builds rows
 * with rowOf and prints the result of each step.
 */
package net.syralin.lirp.persistence.sql

import net.syralin.lirp.entity.CascadeAction
import net.syralin.lirp.persistence.ColumnType
import net.syralin.lirp.persistence.LirpRawInitializer
import org.jetbrains.exposed.v1.core.Column
import org.jetbrains.exposed.v1.core.ResultRow
import org.jetbrains.exposed.v1.core.Table

/** The application's table of books. */
object Books : Table("books") {
    val id = integer("id")
    val title = varchar("title", 200)
    /**
     * Nullable, as Book.ownerId is, and as the SET_NULL foreign key on owner_id requires.
     */
    val ownerId = integer("owner_id").nullable()
    val version = long("version")
}

/** The application's book entity; [tagIds] live in the "book_tags" junction table. */
data class Book(
    var id: Int,
    var title: String,
    var ownerId: Int?,
    var version: Long = 0,
    var tagIds: List<Int> = emptyList()
)

/** The "book_tags" junction table between books and tags. */
object BookTags : JunctionTableDef {
    override val tableName = "book_tags"
    override val parentTableName = "books"
    override val itemTableName = "tags"
    /**
     * Both columns are marked primaryKey, forming a composite key over each book-tag pair.
     */
    override val columns = listOf(
        JunctionColumnDef("book_id", ColumnType.INT, primaryKey = true),
        JunctionColumnDef("tag_id", ColumnType.INT, primaryKey = true)
    )
    override val isOrdered = false
    override val parentFkOnDelete = CascadeAction.CASCADE
    override val itemFkOnDelete = CascadeAction.CASCADE
}

/** The descriptor an application writes (or generates) for [Book]. */
internal object BookDescriptor : SqlTableDef<Book>, VersionedTableDef<Book>, ForeignKeyAware, JunctionAware<Book> {
    /**
     * Reads the scalar columns only; tagIds keeps its empty default until applyJunctionRows fills
     * it.
     */
    override fun fromRow(row: ResultRow, table: Table): Book =
        Book(row[Books.id], row[Books.title], row[Books.ownerId], row[Books.version])

    /**
     * Keys are always Books columns, whatever table is passed, and tagIds is not among the params.
     */
    override fun toParams(entity: Book, table: Table): Map<Column<*>, Any?> = mapOf(
        Books.id to entity.id, Books.title to entity.title, Books.ownerId to entity.ownerId, Books.version to entity.version
    )

    /**
     * The lambda becomes the LirpRawInitializer. Its keys must match the property names
     * scalarValues produces, and the casts fail on a missing or mistyped value.
     */
    override fun applyRow(entity: Book, row: ResultRow, table: Table) =
        applyScalarRow(entity, row, table) { book, values ->
            book.id = values["id"] as Int
            book.title = values["title"] as String
            // Cast to Int? so a null owner passes through.
            book.ownerId = values["ownerId"] as Int?
            book.version = values["version"] as Long
        }

    /**
     * table is unused; the row is always read through the Books columns.
     */
    override fun applyScalarRow(entity: Book, row: ResultRow, table: Table, rawInit: LirpRawInitializer<Book>) =
        rawInit.initialize(entity, scalarValues(row))

    /** The scalar values of [row], keyed by [Book]'s property names. */
    fun scalarValues(row: ResultRow): Map<String, Any?> =
        mapOf("id" to row[Books.id], "title" to row[Books.title], "ownerId" to row[Books.ownerId], "version" to row[Books.version])

    override fun versionOf(entity: Book) = entity.version

    /**
     * Sets the version outright, so callers supply the next value, as main does with versionOf
     * plus one.
     */
    override fun bumpVersion(entity: Book, newVersion: Long) {
        entity.version = newVersion
    }

    /**
     * Deleting an owner sets owner_id to null rather than removing the book.
     */
    override fun foreignKeys() = listOf(ForeignKeyDef("owner_id", "owners", "id", CascadeAction.SET_NULL))

    override val junctionTableDefs = listOf<JunctionTableDef>(BookTags)

    /**
     * Pairs BookTags with the getter for its ids; applyJunctionRows is the matching writer.
     */
    override val junctionAccessors: List<JunctionAccessor<Book>> = listOf(object : JunctionAccessor<Book> {
        override val descriptor: JunctionTableDef = BookTags
        override fun idsOf(entity: Book): Collection<Any> = entity.tagIds
    })

    override fun applyJunctionRows(entity: Book, descriptor: JunctionTableDef, ids: List<Any>) {
        // Every id must be an Int; any other type throws ClassCastException.
        entity.tagIds = ids.map { it as Int }
    }
}

/** A [ResultRow] of [Books] holding the params that [BookDescriptor] makes of [book]. */
internal fun rowOf(book: Book): ResultRow = ResultRow.createAndFillValues(HashMap(BookDescriptor.toParams(book, Books)))

fun main() {
    // The first book has owner 7 and the second none; both start at version 0 with no tags.
    val books = listOf(Book(1, "Dune", 7), Book(2, "Emma", null))
    for (book in books) println("fromRow: ${BookDescriptor.fromRow(rowOf(book), Books)}")

    val book = books[0]
    // Only the title differs, so book ends as Book(1, "Dune Messiah", 7, 0, []).
    BookDescriptor.applyRow(book, rowOf(book.copy(title = "Dune Messiah")), Books)
    println("applyRow: $book")
    // The version goes from 0 to 1.
    BookDescriptor.bumpVersion(book, BookDescriptor.versionOf(book) + 1)
    println("version: ${BookDescriptor.versionOf(book)}")
    // Replaces tagIds with [3, 5], which the next line prints under book_tags.
    BookDescriptor.applyJunctionRows(book, BookTags, listOf(3, 5))
    for (accessor in BookDescriptor.junctionAccessors) println("${accessor.descriptor.tableName} ids: ${accessor.idsOf(book)}")

    println("foreign keys: ${BookDescriptor.foreignKeys()}")
    for (junction in BookDescriptor.junctionTableDefs) println("junction ${junction.tableName}: ${junction.columns}")
}
