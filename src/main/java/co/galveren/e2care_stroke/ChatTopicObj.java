/*
 * Plain holder of a topic's id, owning theme, icon, name, description, message count and first
 * text message; the theme id can be set but not read back here.
 */
package co.galveren.e2care_stroke;

/**
 * One chat topic (tb_topic row) with its message count and first text message.
 */
public class ChatTopicObj
{
    private int id;
    private int theme;
    private int icon;
    private String name;
    private String desc;
    /**
     * 0 unless set, the int default, which reads as a topic without messages.
     */
    private int num;
    /**
     * Null until set, so a reader gets null rather than empty text for a topic given none.
     */
    private String msg;

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setTheme(int theme)
    {
        this.theme = theme;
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

    public String getDesc()
    {
        return desc;
    }

    public void setDesc(String desc)
    {
        this.desc = desc;
    }

    public int getNum()
    {
        return num;
    }

    public void setNum(int num)
    {
        this.num = num;
    }

    public String getMsg()
    {
        return msg;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }
}
