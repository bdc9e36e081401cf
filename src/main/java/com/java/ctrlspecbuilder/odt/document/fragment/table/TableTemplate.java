/*
 * Builds a table fragment from a deep clone of the stored table, so the template can be used
 * again. Header rows and any earlier body rows are kept. The last direct table:table-row serves as
 * the pattern for every value row, and the new rows go in where that pattern row was.
 */
package com.java.ctrlspecbuilder.odt.document.fragment.table;

import com.java.ctrlspecbuilder.odt.document.fragment.Fragment;
import com.java.ctrlspecbuilder.odt.document.templates.Template;

import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

//<table:table table:name="table template">
//  <table:table-header-rows>...</table:table-header-rows>
//  <table:table-row><table:table-cell><text:p/></table:table-cell>...</table:table-row>
//</table:table>
public class TableTemplate extends Template
{
    public TableTemplate(Element tableNode)
    {
        super(tableNode);
    }

    /**
     * The template's last row is the pattern for each given row; the rows before it stay as they
     * are. A cell past the end of its row's values is left empty.
     */
    public Fragment createTable(List<String[]> rows)
    {
        Element tableNode = (Element) templateNode.clone();
        Namespace tableNamespace = tableNode.getNamespace();
        // Only direct table-row children count, so rows inside table-header-rows are never taken
        // as the pattern; with no direct row, get(-1) throws IndexOutOfBoundsException.
        List templateRows = tableNode.getChildren("table-row", tableNamespace);
        Element rowTemplate = (Element) templateRows.get(templateRows.size() - 1);
        int rowIndex = tableNode.indexOf(rowTemplate);
        // Removing by index and then inserting at that same index keeps any content after the
        // pattern row behind the new rows.
        tableNode.removeContent(rowIndex);

        for (String[] values : rows)
        {
            Element rowNode = (Element) rowTemplate.clone();
            List cells = rowNode.getChildren("table-cell", tableNamespace);
            // Values beyond the row's cell count are ignored, e.g. two cells and {"a", "b", "c"}
            // give "a" and "b"; a cell with no child element throws IndexOutOfBoundsException.
            for (int i = 0; i < cells.size(); i++)
            {
                // The cell's first element is its paragraph.
                Element paragraph = (Element) ((Element) cells.get(i)).getChildren().get(0);
                paragraph.setText(i < values.length ? values[i] : "");
            }
            // The index moves forward after each insert, so rows keep list order: a pattern at
            // index 2 gives new rows at 2, 3 and 4.
            tableNode.addContent(rowIndex++, rowNode);
        }

        return new Fragment(tableNode);
    }
}
