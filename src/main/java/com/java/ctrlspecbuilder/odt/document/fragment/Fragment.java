/*
 * Wraps one element built from a template until the document appends it; getNode returns that same
 * element, not a copy.
 */
package com.java.ctrlspecbuilder.odt.document.fragment;

import org.jdom.Element;

/**
 * A detached element, made from a template, that Document.addFragment appends to the body.
 */
public class Fragment
{
    private Element node;

    public Fragment(Element node)
    {
        this.node = node;
    }

    public Element getNode()
    {
        return node;
    }
}
