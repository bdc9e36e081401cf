/*
 * JUnit tests that build documents from the template types, exercise one feature at a time, write
 * each document to a temporary folder and read entries back from the zip as text. The checks are
 * substring searches over the serialised XML, so they depend on the exact markup written, such as
 * no whitespace between elements. Each document gets its own name, which becomes its file name, so
 * one test's files never overwrite another's.
 */
package com.java.ctrlspecbuilder.odt.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.java.ctrlspecbuilder.odt.document.fragment.list.ListTemplate;
import com.java.ctrlspecbuilder.odt.document.fragment.table.TableTemplate;
import com.java.ctrlspecbuilder.odt.example.Example;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.ZipFile;

import org.jdom.Element;
import org.junit.Rule;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.rules.TemporaryFolder;

public class DocumentTest
{
    /**
     * TemporaryFolder makes a fresh folder before each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Opens the archive afresh on each call and decodes the whole entry as UTF-8; a missing entry
     * name makes getEntry return null and getInputStream throw NullPointerException.
     */
    private static String read(File odt, String entryName) throws IOException
    {
        try (ZipFile zipFile = new ZipFile(odt))
        {
            return new String(zipFile.getInputStream(zipFile.getEntry(entryName)).readAllBytes(), "UTF-8");
        }
    }

    /**
     * Writes the document and returns one entry; other entries of the same file can then be read
     * with read and the document's name.
     */
    private String written(Document document, String entryName) throws IOException
    {
        return read(Writer.writeOut(document, folder.getRoot()), entryName);
    }

    @Test
    public void exampleWritesEveryDocumentType() throws IOException
    {
        // Every constant goes through Example into the same folder, each writing a file named
        // after itself, so no run overwrites another.
        for (DocumentType documentType : DocumentType.values())
        {
            Example.main(new String[] { documentType.name(), folder.getRoot().getPath(), "Acme" });
            String content = read(new File(folder.getRoot(), documentType.name() + ".odt"), "content.xml");
            // Passes when some paragraph holds exactly the project name, as the first table cell
            // that Example fills should.
            assertTrue(content.contains("<text:p>Acme</text:p>"));
        }
    }

    @Test
    public void writeOutCopiesTheTemplateWithoutItsTemplatesSection() throws IOException
    {
        Document document = DocumentType.SpecTemplate2004.getDocument("spec");
        // Each document has its own trees, so changing another one leaves this one alone.
        DocumentType.SpecTemplate2004.getDocument("other").getPlaceholders().replace("ProjectName", "Other");
        File odt = Writer.writeOut(document, folder.getRoot());

        assertEquals("spec.odt", odt.getName());
        try (ZipFile zipFile = new ZipFile(odt))
        {
            // The exact order, with mimetype first as ODF packaging requires, also shows that no
            // other template entry is copied.
            assertEquals("[mimetype, META-INF/manifest.xml, content.xml, styles.xml]", Collections.list(zipFile.entries()).toString());
        }
        assertTrue(read(odt, "META-INF/manifest.xml").contains("content.xml"));
        String content = read(odt, "content.xml");
        assertTrue(content.contains("Specification (2004)"));
        // No placeholder was replaced here, so its escaped text is still written.
        assertTrue(content.contains("&lt;ProjectName&gt;"));
        // Checks that nothing named Templates, the section included, reaches the output.
        assertFalse(content.contains("Templates"));
    }

    @Test
    public void fragmentsComeOutInCallOrderWithTheirOwnValues() throws IOException
    {
        Document document = DocumentType.SequencePointsTemplate.getDocument("fragments");
        TableTemplate tableTemplate = (TableTemplate) document.getTemplates().getTemplate("table template");
        ListTemplate listTemplate = (ListTemplate) document.getTemplates().getTemplate("List 1");
        document.addFragment(tableTemplate.createTable(Arrays.asList(new String[] { "a1", "a2" }, new String[] { "b1", "b2" })));
        document.addFragment(listTemplate.createList(Arrays.asList("item 1", "item 2")));
        // A row short of values leaves its last cells empty.
        document.addFragment(tableTemplate.createTable(Arrays.<String[]>asList(new String[] { "c1" })));

        String content = written(document, "content.xml");
        // Expected paragraph order: the first table's header cell "Name", its two filled rows, the
        // two list items, then the second table's header and its short row with an empty last
        // cell.
        String[] values = { "Name", "a1", "a2", "b1", "b2", "item 1", "item 2", "Name", "c1", "" };
        int from = 0;
        for (String value : values)
        {
            // Each search starts one past the previous match, so the values must appear in this
            // order.
            int at = content.indexOf("<text:p>" + value + "</text:p>", from);
            // indexOf gives -1 when the paragraph is absent, which fails this check; the value
            // itself is the failure message.
            assertTrue(value, at >= from);
            from = at + 1;
        }
        // The pattern row's and pattern item's own text must be gone from every copy.
        assertFalse(content.contains("Template cell"));
        assertFalse(content.contains("Template item."));
    }

    @Test
    public void placeholdersAreFilledInTheBodyAndTheHeader() throws IOException
    {
        Document document = DocumentType.ComplianceChecklistTemplate.getDocument("placeholders");
        // The ampersand checks that the value is stored as text and escaped on output, not
        // inserted as markup.
        document.getPlaceholders().replace("ProjectName", "Acme & Co");

        assertTrue(written(document, "content.xml").contains("<text:p>Project: Acme &amp; Co</text:p>"));
        // Reads the file that written just produced, under the document's name, to check the
        // header in styles.xml as well.
        String styles = read(new File(folder.getRoot(), "placeholders.odt"), "styles.xml");
        assertTrue(styles.contains("<text:p>Header: Acme &amp; Co</text:p>"));
        // Neither a placeholder element nor the word itself may remain in the header.
        assertFalse(styles.contains("placeholder"));
    }

    @Test
    public void conditionsKeepOrRemoveParagraphsAndListItems() throws IOException
    {
        // Two documents of the same type, so each condition value is applied to an untouched tree.
        Document kept = DocumentType.SpecTemplate1995.getDocument("kept");
        kept.getConditionals().apply("Optional", true);
        String content = written(kept, "content.xml");
        assertTrue(content.contains("<text:p>Optional paragraph.</text:p>"));
        assertTrue(content.contains("<text:list-item><text:p>Optional item.</text:p></text:list-item>"));
        // Even when the content is kept, the marker element must not be written.
        assertFalse(content.contains("hidden-paragraph"));

        Document removed = DocumentType.SpecTemplate1995.getDocument("removed");
        removed.getConditionals().apply("Optional", false);
        content = written(removed, "content.xml");
        assertFalse(content.contains("Optional"));
        // Only the optional item goes; its neighbour stays and still closes the list.
        assertTrue(content.contains("<text:list-item><text:p>Listed item.</text:p></text:list-item></text:list>"));
    }

    @Test
    public void removedSectionIsLeftOut() throws IOException
    {
        Document document = DocumentType.ConsistencyChecklistTemplate1995.getDocument("sections");
        document.getSections().remove("Notes");

        String content = written(document, "content.xml");
        assertFalse(content.contains("Notes"));
        // Content outside the removed section is still written.
        assertTrue(content.contains("Consistency checklist (1995)"));
    }

    @Test
    public void pageStyleChangesAreWrittenOut() throws IOException
    {
        Document document = DocumentType.ConsistencyChecklistTemplate2004.getDocument("pagestyles");
        Element pageStyle = document.getPageStyles().getPageStyle("Standard");
        // The master page's first child is taken as its header here.
        Element header = (Element) pageStyle.getChildren().get(0);
        // The live element from getPageStyle is edited with no further call, to show that such
        // edits reach the output.
        header.addContent(new Element("p", header.getNamespace("text")).setText("Added line"));

        assertTrue(written(document, "styles.xml").contains("<text:p>Added line</text:p></style:header>"));
    }

    /**
     * Every unknown-name message ends in "' doesn't exist!"; callers pass the start, e.g.
     * "Placeholder name 'no such".
     */
    private static void assertUnknown(String message, ThrowingRunnable call)
    {
        assertEquals(message + "' doesn't exist!", assertThrows(RuntimeException.class, call).getMessage());
    }

    @Test
    public void unknownNamesThrow()
    {
        Document document = DocumentType.SpecTemplate1995.getDocument("unknown");
        // Each call is its own lambda, so every lookup is checked even after another has thrown.
        assertUnknown("Template name 'no such", () -> document.getTemplates().getTemplate("no such"));
        assertUnknown("Placeholder name 'no such", () -> document.getPlaceholders().replace("no such", ""));
        assertUnknown("Conditional name 'no such", () -> document.getConditionals().apply("no such", true));
        // The Templates section is taken out before Sections is built.
        assertUnknown("Section name 'Templates", () -> document.getSections().remove("Templates"));
        assertUnknown("Page style name 'no such", () -> document.getPageStyles().getPageStyle("no such"));
    }
}
