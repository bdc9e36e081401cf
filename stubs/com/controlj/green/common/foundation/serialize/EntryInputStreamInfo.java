// Stand-in for the outside library that holds this package, which no registry serves: only the
// members that this project calls, over java.util.zip.
package com.controlj.green.common.foundation.serialize;

import java.io.InputStream;

/**
 * One archive entry's data and its uncompressed size.
 */
public class EntryInputStreamInfo
{
    public final InputStream inputStream;
    public final long size;

    public EntryInputStreamInfo(InputStream inputStream, long size)
    {
        this.inputStream = inputStream;
        this.size = size;
    }
}
