/*
 * Describes one bill entry as Gson reads it from JSON: scalar fields for its id, name, dates, paid
 * state and amounts, a nested Amount object and a list of PaymentInfo objects. Gson writes the
 * fields directly by reflection, so the setters serve only code that builds or edits a Bill by
 * hand, and none of them validates its input.
 */
package hr.gartania.bonbonapp.model.profile.bill;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Bill {
    /**
     * Nested object parsed with the same rules as Amount; it is null when the amount key is
     * missing.
     */
    @Expose
    @SerializedName("amount")
    private Amount amount;
    /**
     * Both due date fields are kept as raw strings and nothing here parses them into a date or a
     * number, so callers must convert them.
     */
    @Expose
    @SerializedName("due_date")
    private String dueDate;
    @Expose
    @SerializedName("due_date_timestamp")
    private String dueDateTimestamp;
    @Expose
    @SerializedName("e_racun_id")
    private Integer eRacunId;
    /**
     * Primitive long, so a bill whose JSON lacks an id reads as 0.
     */
    @Expose
    @SerializedName("id")
    private long id;
    @Expose
    @SerializedName("installments_flag")
    private Integer installmentsFlag;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Typed Integer while toPayAmount is Float, so a paid_amount with a fractional part such as
     * 12.5 makes Gson parsing fail instead of being rounded.
     */
    @Expose
    @SerializedName("paid_amount")
    private Integer paidAmount;
    @Expose
    @SerializedName("paid_status")
    private Integer paidStatus;
    @Expose
    @SerializedName("payment_info")
    private List<PaymentInfo> paymentInfo;

    @Expose
    @SerializedName("to_pay_amount")
    private Float toPayAmount;




    public Amount getAmount() {
        return amount;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getDueDateTimestamp() {
        return dueDateTimestamp;
    }

    public Integer getERacunId() {
        return eRacunId;
    }

    public long getId() {
        return id;
    }

    public Integer getInstallmentsFlag() {
        return installmentsFlag;
    }

    public String getName() {
        return name;
    }

    public Integer getPaidAmount() {
        return paidAmount;
    }

    public Integer getPaidStatus() {
        return paidStatus;
    }

    public List<PaymentInfo> getPaymentInfo() {
        return paymentInfo;
    }

    public Float getToPayAmount() {
        return toPayAmount;
    }

    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setDueDateTimestamp(String dueDateTimestamp) {
        this.dueDateTimestamp = dueDateTimestamp;
    }

    public void setERacunId(Integer eRacunId) {
        this.eRacunId = eRacunId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInstallmentsFlag(Integer installmentsFlag) {
        this.installmentsFlag = installmentsFlag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaidAmount(Integer paidAmount) {
        this.paidAmount = paidAmount;
    }

    public void setPaidStatus(Integer paidStatus) {
        this.paidStatus = paidStatus;
    }

    public void setPaymentInfo(List<PaymentInfo> paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    public void setToPayAmount(Float toPayAmount) {
        this.toPayAmount = toPayAmount;
    }
}
