/*
 * Applies a hidden-paragraph condition. When the condition holds, only the marker element is
 * removed and the paragraph stays; otherwise the containing paragraph is removed, or its whole
 * list item when the paragraph sits directly in one.
 */
package com.java.ctrlspecbuilder.odt.document.fragment.conditional;

import org.jdom.Element;

public class HiddenParagraph extends ConditionalBase
{
    public HiddenParagraph(Element hiddenParagraphNode)
    {
        super(hiddenParagraphNode);
    }

    public void apply(boolean condition)
    {
        if(condition)
            conditionalNode.detach();
        else
        {
            //<text:p><text:hidden-paragraph text:name="X" text:condition="false"/></text:p>
            //or
            //<text:list-item><text:p><text:hidden-paragraph text:name="X" text:condition="false"/>Y</text:p></text:list-item>
            Element parentNode = (Element)conditionalNode.getParent();
            Element grandparentNode = (Element)parentNode.getParent();

            // Removing the whole list item leaves no empty item in the list.
            if (grandparentNode.getName().equals("list-item"))
                grandparentNode.detach();
            else
                parentNode.detach();
        }
    }
}
