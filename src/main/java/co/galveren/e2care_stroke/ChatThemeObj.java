/*
 * Plain holder of a theme's id, icon reference, name and read highlight, each read back as set.
 */
package co.galveren.e2care_stroke;

/**
 * One chat theme (tb_theme row); highlight 1 marks a theme whose topics are all read.
 */
public class ChatThemeObj
{
    private int id;
    private int icon;
    private String name;
    /**
     * Starts at 0, the int default, so a theme counts as not all read until set to 1.
     */
    private int highlight;

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public int getIcon()
    {
        return icon;
    }

    public void setIcon(int icon)
    {
        this.icon = icon;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public int getHighlight()
    {
        return highlight;
    }

    public void setHighlight(int highlight)
    {
        this.highlight = highlight;
    }
}
