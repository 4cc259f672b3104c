/*
 * Holds per-row state alongside a PaketiAdapter.ViewHolder: display text, colors, an icon, layout
 * and visibility flags, and the package data shown, namely a Style, an Option, a list of Options,
 * a Subitem and a PackageBanner. The constructor sets only type, header and the shrink flag.
 * Everything else is filled afterwards through setters and read back through getters. Unlike the
 * model classes beside it, it carries no Gson annotations.
 */
package hr.gartania.bonbonapp.model.profile.packageall;

import hr.gartania.bonbonapp.PaketiAdapter;

import java.util.List;

public class Matrica {
    /**
     * rowType is a String while type is an int set by the constructor; the two are independent,
     * and neither is checked against a fixed set here.
     */
    private String rowType;

    private int type;
    /**
     * pagerPosition starts at 0, and needRefresh, showInfo and showIndicator start false, while
     * isHighlighted and isExpanded get false from Java's field defaults.
     */
    private int pagerPosition = 0;
    private boolean isHighlighted;
    private boolean needRefresh = false;
    private boolean showInfo = false;
    private boolean showIndicator = false;

    private String header;
    private String header1;
    private String header2;
    private String headerOvertitle;
    /**
     * overtitleColor is the only String initialised here, so it never reads as null unless null is
     * passed to its setter; the other strings start null until they are set.
     */
    private String overtitleColor = "";
    private String icon;
    private String bgColor;

    private boolean isExpanded;
    /**
     * The row keeps whatever view holder was last passed to setHolder, and nothing in this class
     * clears or replaces it on its own.
     */
    private PaketiAdapter.ViewHolder holder;
    private PackageBanner packageBanner;

    private Style style;
    private Option option;
    private List<Option> options;
    private Subitem subitem;

    private boolean isShrink;

    /**
     * header may be null here, and isShrink is the only layout flag set at construction; the other
     * flags keep their defaults until a setter runs.
     */
    public Matrica(int type, String header,boolean isShrink){
        this.isShrink = isShrink;
        this.type = type;
        this.header = header;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getHeader() {
        return header;
    }

    public String getHeader1() {
        return header1;
    }

    public String getHeader2() {
        return header2;
    }

    public String getHeaderOvertitle() {
        return headerOvertitle;
    }

    public PaketiAdapter.ViewHolder getHolder() {
        return holder;
    }

    public String getIcon() {
        return icon;
    }

    public Option getOption() {
        return option;
    }

    public List<Option> getOptions() {
        return options;
    }

    public String getOvertitleColor() {
        return overtitleColor;
    }

    public PackageBanner getPackageBanner() {
        return packageBanner;
    }

    public int getPagerPosition() {
        return pagerPosition;
    }

    public String getRowType() {
        return rowType;
    }

    public Style getStyle() {
        return style;
    }

    public Subitem getSubitem() {
        return subitem;
    }

    public int getType() {
        return type;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public boolean isHighlighted() {
        return isHighlighted;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public boolean isShowIndicator() {
        return showIndicator;
    }

    public boolean isShowInfo() {
        return showInfo;
    }

    public boolean isShrink() {
        return isShrink;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setHeader1(String header1) {
        this.header1 = header1;
    }

    public void setHeader2(String header2) {
        this.header2 = header2;
    }

    public void setHeaderOvertitle(String headerOvertitle) {
        this.headerOvertitle = headerOvertitle;
    }

    public void setHighlighted(boolean highlighted) {
        isHighlighted = highlighted;
    }

    public void setHolder(PaketiAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public void setOption(Option option) {
        this.option = option;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    public void setOvertitleColor(String overtitleColor) {
        this.overtitleColor = overtitleColor;
    }

    public void setPackageBanner(PackageBanner packageBanner) {
        this.packageBanner = packageBanner;
    }

    public void setPagerPosition(int pagerPosition) {
        this.pagerPosition = pagerPosition;
    }

    public void setRowType(String rowType) {
        this.rowType = rowType;
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
    }

    public void setShowInfo(boolean showInfo) {
        this.showInfo = showInfo;
    }

    public void setShrink(boolean shrink) {
        isShrink = shrink;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public void setSubitem(Subitem subitem) {
        this.subitem = subitem;
    }

    public void setType(int type) {
        this.type = type;
    }
}
