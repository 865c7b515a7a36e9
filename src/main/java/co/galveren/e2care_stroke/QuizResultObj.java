/*
 * Holds one stored quiz attempt: which quiz, when it was recorded, and the total and correct
 * counts, all kept as strings. getResultPercentage turns the counts into a score, which compare
 * uses to rank attempts. isSame matches attempts by quiz and time, and parseToJsonString writes
 * the four fields as a JSON object.
 */
package co.galveren.e2care_stroke;

public class QuizResultObj
{
    private int id;
    private String quiz_id;
    private String record_dt;
    private String question_total;
    private String question_correct;

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getQuiz_id()
    {
        return quiz_id;
    }

    public void setQuiz_id(String quiz_id)
    {
        this.quiz_id = quiz_id;
    }

    public String getRecord_dt()
    {
        return record_dt;
    }

    public void setRecord_dt(String record_dt)
    {
        this.record_dt = record_dt;
    }

    public String getQuestion_correct()
    {
        return question_correct;
    }

    public void setQuestion_correct(String question_correct)
    {
        this.question_correct = question_correct;
    }

    public String getQuestion_total()
    {
        return question_total;
    }

    public void setQuestion_total(String question_total)
    {
        this.question_total = question_total;
    }

    public int getResultPercentage()
    {
        // Both counts are parsed as floats on every call, so non-numeric text throws
        // NumberFormatException.
        float percentage = Float.parseFloat(getQuestion_correct()) / Float.parseFloat(getQuestion_total());
        // The ratio is scaled by 1000, not 100: 3 correct out of 5 gives 0.6, which rounds to 600.
        int result = Math.round(percentage*1000);
        return result;
    }

    /**
     * Orders first by quiz id as text, ascending. Within one quiz, higher scores come first, and
     * equal scores fall back to record_dt in reverse string order. With the "yyyy-MM-dd HH:mm:ss"
     * form shown in parseToJsonString, string order matches time order, so the newer attempt sorts
     * first.
     */
    public int compare(QuizResultObj r)
    {
        //check quiz id
        if(!(this.getQuiz_id().equals(r.getQuiz_id())))
        {
            //order by quiz id ASC
            return this.getQuiz_id().compareTo(r.getQuiz_id());
        }
        else
        {
            //check percentage
            int result = r.getResultPercentage() - this.getResultPercentage();
            if(result != 0)
            {
                return result;
            }
            else
            {
                //check record dt
                return(result - this.getRecord_dt().compareTo(r.getRecord_dt()));
            }
        }
    }

    @Override
    public String toString()
    {
        // Fields are joined with no separator, in the order quiz id, correct, total, date.
        return this.getQuiz_id() + this.getQuestion_correct() + this.getQuestion_total() + this.getRecord_dt();
    }

    /**
     * Two attempts count as the same when the quiz id and the record date match; the counts are
     * not compared.
     */
    public boolean isSame(QuizResultObj r)
    {
        if((r.getQuiz_id().equals(this.getQuiz_id())) && this.getRecord_dt().equals(r.getRecord_dt()))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Every value is written inside quotes as a JSON string, including the counts, and the keys
     * always appear in the order quiz, record_dt, total, correct.
     */
    public String parseToJsonString()
    {
        // {"quiz":"1","record_dt":"2015-01-25 02:42:45","total":"5","correct":"3"}
        String json = "{";
        //quiz ID
        json += "\"";
        json += "quiz";
        json += "\":\"";
        json += this.getQuiz_id();
        json += "\"";
        json += ",";

        //record datetime
        json += "\"";
        json += "record_dt";
        json += "\":\"";
        json += this.getRecord_dt();
        json += "\"";
        json += ",";

        //total
        json += "\"";
        json += "total";
        json += "\":\"";
        json += this.getQuestion_total();
        json += "\"";
        json += ",";

        //correct
        json += "\"";
        json += "correct";
        json += "\":\"";
        json += this.getQuestion_correct();
        json += "\"";

        json += "}";

        return json;
    }
}
