/*
 * Holds the marker element that each subclass's apply works on; Conditionals calls apply once per
 * marker with the caller's boolean.
 */
package com.java.ctrlspecbuilder.odt.document.fragment.conditional;

import org.jdom.Element;

/**
 * A conditional marker in the document; each kind decides what a condition does to the content
 * around its marker.
 */
public abstract class ConditionalBase
{
    protected Element conditionalNode;

    public ConditionalBase(Element conditionalNode)
    {
        this.conditionalNode = conditionalNode;
    }

    public abstract void apply(boolean condition);
}
