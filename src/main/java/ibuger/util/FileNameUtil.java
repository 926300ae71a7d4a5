/*
 * Returns the text after the last slash; with no slash, lastIndexOf gives -1 and the whole path
 * comes back.
 */
package ibuger.util;

public class FileNameUtil {

    /**
     * 路径最后一段，即文件名
     */
    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
