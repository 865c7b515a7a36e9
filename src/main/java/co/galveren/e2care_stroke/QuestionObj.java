/*
 * Plain holder of one question's id, quiz id, text, explanation, number and quiz name; the quiz id
 * and number are stored but not read back through this class.
 */
package co.galveren.e2care_stroke;

/**
 * One quiz question (tb_question row) with its quiz's name.
 */
public class QuestionObj
{
    private int id;
    private int quiz;
    private String detail;
    /**
     * Null until set; it is read back unchanged, with no fallback text.
     */
    private String explain;
    private int num;
    private String name;

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setQuiz(int quiz)
    {
        this.quiz = quiz;
    }

    public String getDetail()
    {
        return detail;
    }

    public void setDetail(String detail)
    {
        this.detail = detail;
    }

    public String getExplain()
    {
        return explain;
    }

    public void setExplain(String explain)
    {
        this.explain = explain;
    }

    public void setNum(int num)
    {
        this.num = num;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }
}
