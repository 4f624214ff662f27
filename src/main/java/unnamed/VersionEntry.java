/*
 * Holds one version value as a string, unlike the float versions in VersionInfo and AppConfig.
 */
package unnamed;

public class VersionEntry {
    private String version;

    public String getVersion ()
    {
        return version;
    }

    public void setVersion (String version)
    {
        this.version = version;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [version = "+version+"]";
    }

}
