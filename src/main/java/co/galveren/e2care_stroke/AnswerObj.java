/*
 * Holds one answer's values, each stored by its setter exactly as given. Of the five fields only
 * the answer text and the correct flag can be read back; the ids and label are kept without a
 * getter.
 */
package co.galveren.e2care_stroke;

/**
 * One answer of a question (tb_answer row); correct is 1 for the right answer.
 */
public class AnswerObj
{
    private int id;
    private int question;
    private int label;
    private String detail;
    private int correct;

    public void setId(int id)
    {
        this.id = id;
    }

    public void setQuestion(int question)
    {
        this.question = question;
    }

    public void setLabel(int label)
    {
        this.label = label;
    }

    public String getDetail()
    {
        return detail;
    }

    public void setDetail(String detail)
    {
        this.detail = detail;
    }

    public int getCorrect()
    {
        return correct;
    }

    public void setCorrect(int correct)
    {
        this.correct = correct;
    }
}
