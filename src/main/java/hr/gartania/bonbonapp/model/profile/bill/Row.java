package hr.gartania.bonbonapp.model.profile.bill;

import e.c.c.v.a;
import e.c.c.v.c_2;

import java.util.List;

public class Row {

    @a
    @c_2("text_1")
    private String text1;
    /**
     * Both lists start as null rather than empty. The getters return the stored list itself, not a
     * copy, so check for null before iterating.
     */
    @a
    @c_2("text_1_arr")
    private List<String> text1Arr = null;
    @a
    @c_2("text_2")
    private String text2;
    @a
    @c_2("text_2_arr")
    private List<String> text2Arr = null;
    @a
    @c_2("type")
    private String type;

    public String getText1() {
        return text1;
    }

    public List<String> getText1Arr() {
        return text1Arr;
    }

    public String getText2() {
        return text2;
    }

    public List<String> getText2Arr() {
        return text2Arr;
    }

    public String getType() {
        return type;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public void setText1Arr(List<String> text1Arr) {
        this.text1Arr = text1Arr;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public void setText2Arr(List<String> text2Arr) {
        this.text2Arr = text2Arr;
    }

    public void setType(String type) {
        this.type = type;
    }
}
