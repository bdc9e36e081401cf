/*
 * Holds the element that ListTemplate and TableTemplate clone in their create methods; the field
 * is protected so that those subclasses in other packages can read it.
 */
package com.java.ctrlspecbuilder.odt.document.templates;

import org.jdom.Element;

/**
 * A table or list kept from the Templates section. Fragments are made from copies, so the
 * template element itself never changes.
 */
public abstract class Template
{
    protected Element templateNode;

    protected Template(Element templateNode)
    {
        this.templateNode = templateNode;
    }
}
