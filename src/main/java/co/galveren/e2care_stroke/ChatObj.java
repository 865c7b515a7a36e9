/*
 * Holds one chat message's values as its caller sets them: sender account, time text, message
 * text, picture reference, order and optional media type and location. Nothing is checked or
 * derived; each setter stores its argument unchanged.
 */
package co.galveren.e2care_stroke;

/**
 * One chat message (tb_chat row). Account 0 is the user's own message.
 */
public class ChatObj
{
    private int id;
    private int topic;
    private int account;
    /**
     * Kept as text and never parsed here, so its format is whatever the caller supplies.
     */
    private String msgTime;
    private String msg;
    private int msgPic;
    private int msgOrder;
    /**
     * Text, not a number, so any test of the kind compares strings; null when no media was set.
     */
    private String mediaType;
    private String mediaUri;

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public int getTopic()
    {
        return topic;
    }

    public void setTopic(int topic)
    {
        this.topic = topic;
    }

    public int getAccount()
    {
        return account;
    }

    public void setAccount(int account)
    {
        this.account = account;
    }

    public String getMsgTime()
    {
        return msgTime;
    }

    public void setMsgTime(String msgTime)
    {
        this.msgTime = msgTime;
    }

    public String getMsg()
    {
        return msg;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }

    public int getMsgPic()
    {
        return msgPic;
    }

    public void setMsgPic(int msgPic)
    {
        this.msgPic = msgPic;
    }

    public void setMsgOrder(int msgOrder)
    {
        this.msgOrder = msgOrder;
    }

    public String getMediaType()
    {
        return mediaType;
    }

    public void setMediaType(String mediaType)
    {
        this.mediaType = mediaType;
    }

    public String getMediaUri()
    {
        return mediaUri;
    }

    public void setMediaUri(String mediaUri)
    {
        this.mediaUri = mediaUri;
    }
}
