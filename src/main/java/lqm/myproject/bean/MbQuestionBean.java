package lqm.myproject.bean;

import java.util.List;

/**
 * Security (password) questions, as returned by login/getQuestion: either the generic list to
 * choose from, or the questions an account has set, with their answers.
 */
public class MbQuestionBean {

    /**
     * Null until set, not an empty list. Check it before iterating a reply that carries no
     * questions.
     */
    private List<Quest> question;

    public List<Quest> getQuestion() {
        return question;
    }

    public void setQuestion(List<Quest> question) {
        this.question = question;
    }

    @Override
    public String toString() {
        return "MbQuestionBean{" +
                "question=" + question +
                '}';
    }

    /**
     * The only constructor takes an id and text, and there is no no-argument constructor.
     */
    public static class Quest {

        private String questionId;
        private String details;     // 问题内容
        /**
         * Left null by the constructor and only filled by setAnswer, so a freshly built Quest has
         * no answer.
         */
        private String answer;      // 答案，选择问题时为空

        /**
         * Used by QuestSetActivity to rebuild a chosen question from the id and text it was
         * started with; the answer is set afterwards.
         */
        public Quest(String questionId, String details) {
            this.questionId = questionId;
            this.details = details;
        }

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        @Override
        public String toString() {
            return "Quest{" +
                    "questionId='" + questionId + '\'' +
                    ", details='" + details + '\'' +
                    ", answer='" + answer + '\'' +
                    '}';
        }
    }
}
