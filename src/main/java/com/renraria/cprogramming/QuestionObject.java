/*
 * Holds one bookmarked question: its id, text, up to eight option strings, the number of the
 * correct option and the explanation. All of them are set once in the constructor and exposed only
 * through getters, so a changed bookmark means a new object. Gson reads and writes the private
 * fields by their names, so renaming a field changes the JSON keys, and lists saved earlier would
 * no longer fill it.
 */
package com.renraria.cprogramming;

/**
 * A bookmarked question. Lists of these are saved as JSON with Gson in the "SavedQuestions"
 * preferences under "SavedList", and read back by BookmarkFragment.
 */
public class QuestionObject {
    private String q_id, question, answer1, answer2, answer3, answer4, answer5, answer6, answer7, answer8;
    /**
     * The only int field, so Gson writes it as a JSON number and not as a string.
     */
    private int correctAnswer;
    private String solution;

    public QuestionObject(String q_id, String question, String answer1, String answer2, String answer3, String answer4, String answer5, String answer6, String answer7, String answer8, int correctAnswer, String solution) {
        this.q_id = q_id;
        this.question = question;
        this.answer1 = answer1;
        this.answer2 = answer2;
        this.answer3 = answer3;
        this.answer4 = answer4;
        this.answer5 = answer5;
        this.answer6 = answer6;
        this.answer7 = answer7;
        this.answer8 = answer8;
        this.correctAnswer = correctAnswer;
        this.solution = solution;
    }

    public String getQ_id() {
        return q_id;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer1() {
        return answer1;
    }

    public String getAnswer2() {
        return answer2;
    }

    public String getAnswer3() {
        return answer3;
    }

    public String getAnswer4() {
        return answer4;
    }

    public String getAnswer5() {
        return answer5;
    }

    public String getAnswer6() {
        return answer6;
    }

    public String getAnswer7() {
        return answer7;
    }

    public String getAnswer8() {
        return answer8;
    }

    public int getCorrectAnswer() {
        return correctAnswer;
    }

    public String getSolution() {
        return solution;
    }
}
