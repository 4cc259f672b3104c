/*
 * Plain holder for one row of the mjesto_posta table, with one String per column: mjesto, posta,
 * pbroj and search. It shares its simple name with the nested contract class, which DbHelper
 * imports explicitly.
 */
package hr.gartania.bonbonapp.model.localdatabase;

public class MjestoPosta {

    private String mjesto;
    private String posta;
    private String pbroj;
    private String search;

    public String getMjesto() {
        return mjesto;
    }

    public void setMjesto(String mjesto) {
        this.mjesto = mjesto;
    }

    public String getPosta() {
        return posta;
    }

    public void setPosta(String posta) {
        this.posta = posta;
    }

    public String getPbroj() {
        return pbroj;
    }

    public void setPbroj(String pbroj) {
        this.pbroj = pbroj;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

}
