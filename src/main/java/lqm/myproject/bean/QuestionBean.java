/*
 * Wraps a list of Question rows from the accretion package, adding only accessors and a toString
 * that prints the whole list.
 */
package lqm.myproject.bean;

import lqm.myproject.bean.accretion.Question;

import java.util.List;

/**
 * Feedback types, as returned by feedBackType/getType.
 */
public class QuestionBean {

    private List<Question> rows;

    public List<Question> getRows() {
        return rows;
    }

    public void setRows(List<Question> rows) {
        this.rows = rows;
    }

    @Override
    public String toString() {
        return "QuestionBean{" +
                "rows=" + rows +
                '}';
    }
}
