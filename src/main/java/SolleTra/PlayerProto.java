package SolleTra;

import java.io.File;

/**
 * What every player prototype has: a name and, for user players, the .pml file it came from.
 */
public abstract class PlayerProto
{
    public enum pType
    {
        SYSTEM, USER
    }

    /**
     * The name starts empty. The file stays null for system and imported prototypes, since their
     * loaders never set it.
     */
    private String name = "";
    private File file = null;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public File getFile()
    {
        return file;
    }

    public void setFile(File file)
    {
        this.file = file;
    }

    public abstract String getDescription();

    public abstract void setDescription(String description);
}
