/*
 * Collects reusable table and list templates from a text:section named Templates in the content
 * tree, and removes that section so it is not written out. The constructor finds the section among
 * the direct children of the entry's update branch and detaches it. It then stores each table
 * child under its table:name and each list child under the name ListTemplate reports. getTemplate
 * hands the templates out by name and throws on unknown names.
 */
package com.java.ctrlspecbuilder.odt.document;

import com.java.ctrlspecbuilder.odt.document.fragment.list.ListTemplate;
import com.java.ctrlspecbuilder.odt.document.fragment.table.TableTemplate;
import com.java.ctrlspecbuilder.odt.document.templates.Template;
import com.java.ctrlspecbuilder.odt.document.updateentries.UpdateEntry;

import java.util.HashMap;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

//<text:section text:name="Templates">
//  <table:table table:name="table template"/>
//  <text:list/>
//</text:section>
public class Templates
{
    public static final String TemplatesSectionName = "Templates";

    public Templates(UpdateEntry updateEntry)
    {
        extractTemplateElements(updateEntry);
    }

    /**
     * Declared after the constructor, yet Java runs field initializers before the constructor
     * body, so the map exists when extraction fills it.
     */
    private HashMap<String, Template> templatesMap = new HashMap<String, Template>();

    private void extractTemplateElements(UpdateEntry updateEntry)
    {
        Element templatesSectionElement = getTemplateSectionNode(updateEntry);
        if (templatesSectionElement != null)
        {
            // Detaching first keeps the template section out of the written document; its children
            // stay attached to it, so they can still be read below.
            templatesSectionElement.getParent().removeContent(templatesSectionElement);
            Namespace tableNamespace = updateEntry.getNamespace("table");
            extractTemplates(templatesSectionElement, tableNamespace);
        }
    }

    private void extractTemplates(Element sectionNode, Namespace tableNamespace)
    {
        List children = sectionNode.getChildren();

        if (children.size() > 0)
        {
            for (Object childObject : children)
            {
                if (childObject instanceof Element)
                {
                    Element childElement = (Element) childObject;
                    // Children are told apart by local name only, so other elements in the section
                    // are ignored.
                    if (childElement.getName().equals("table"))
                        extractTableTemplate(childElement, tableNamespace);
                    else if (childElement.getName().equals("list"))
                        extractListTemplate(childElement);
                }
            }
        }
    }

    public void extractTableTemplate(Element node, Namespace tableNamespace)
    {
        String tableName = node.getAttributeValue("name", tableNamespace);
        // A later template with the same name replaces an earlier one.
        templatesMap.put(tableName, new TableTemplate(node));
    }

    public void extractListTemplate(Element node)
    {
        ListTemplate listTemplate = new ListTemplate(node);
        templatesMap.put(listTemplate.getName(), listTemplate);
    }

    public Template getTemplate(String name)
    {
        Template template = templatesMap.get(name);
        if (template == null)
            throw new RuntimeException("Template name '" + name + "' doesn't exist!");

        return template;
    }

    protected static Element getTemplateSectionNode(UpdateEntry updateEntry)
    {
        Element textElement = updateEntry.getUpdateBranch();
        Namespace textNamespace = updateEntry.getNamespace("text");
        List sections = textElement.getChildren("section", textNamespace);

        for (Object child : sections)
        {
            if (child instanceof Element && ((Element) child).getAttributeValue("name", textNamespace).equals(TemplatesSectionName))
                return (Element) child;
        }

        return null;
    }
}
