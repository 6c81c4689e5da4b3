package app.file;

import java.io.File;

/**
 * A file with the form-part name it is uploaded under.
 */
public class NamedFile {
    public final String name;
    public final File file;

    public NamedFile(String name, File file) {
        this.name = name;
        this.file = file;
    }
}
