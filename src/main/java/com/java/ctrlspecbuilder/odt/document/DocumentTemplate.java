/*
 * Names a template file, opens its zip contents, and creates documents built from it.
 */
package com.java.ctrlspecbuilder.odt.document;

import com.controlj.green.common.foundation.serialize.ZipStreamDataInputter;

public interface DocumentTemplate
{
    public String getTemplateFileName();

    public ZipStreamDataInputter getDocumentTemplateZipInputter();

    public Document getDocument(String name);
}
