package lqm.myproject.bean;

/**
 * A city name with the letter it is sorted and indexed under.
 */
public class CitySortModel {

    private String name;   // 城市名称
    /**
     * Held as a String. Both fields stay null until set, so sorting on them needs a null check.
     */
    private String sortLetters;   // 首字母

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    @Override
    public String toString() {
        return "CitySortModel{" +
                "name='" + name + '\'' +
                ", sortLetters='" + sortLetters + '\'' +
                '}';
    }
}
