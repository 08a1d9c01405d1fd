/*
 * Holds achievement entries as plain text, four values per difficulty tier (a title, a level, a
 * rank and points), each reached through a getter and setter that store and return it unchanged.
 */
package com.brinolio.brinolio.model;

/**
 * Keeps two families of tiers side by side: four for play against a human (Easy, Medium, Expert,
 * Genius) and nine for play against the computer (Easy, Medium, Expert, then Genius numbered 5
 * through 10), 52 fields in all. No constructor is declared, so every field is null until its
 * setter runs.
 */
public class AchivementDataList {

    /**
     * Level, rank and points are stored as String like the title, so a caller that sorts by rank
     * or adds points must parse them and cope with null or non-numeric text.
     */
    private String vsHumanEasytitle;
    private String vsHumanEasylevel;
    private String vsHumanEasyrank;
    private String vsHumanEasypoints;

    /**
     * Medium against a human. Each of its four fields is set on its own, so filling the title
     * leaves level, rank and points null.
     */
    private String vsHumanMediumtitle;
    private String vsHumanMediumlevel;
    private String vsHumanMediumrank;
    private String vsHumanMediumpoints;

    /**
     * Expert against a human. After this the human side has a single Genius tier, while the
     * computer side goes on into numbered Genius tiers.
     */
    private String vsHumanExperttitle;
    private String vsHumanExpertlevel;
    private String vsHumanExpertrank;
    private String vsHumanExpertpoints;

    /**
     * The Genius tier against a human has no number, unlike the computer side's Genius tiers 5
     * through 10.
     */
    private String vsHumanGeniustitle;
    private String vsHumanGeniuslevel;
    private String vsHumanGeniusrank;
    private String vsHumanGeniuspoints;




    /**
     * Computer-side tiers start here and reuse the title, level, rank and points pattern, so both
     * sides are read through accessors of the same shape.
     */
    private String vsCompEasytitle;
    private String vsCompEasylevel;
    private String vsCompEasyrank;
    private String vsCompEasypoints;

    /**
     * Medium against the computer, separate from the human Medium fields, so setting one side
     * never changes the other.
     */
    private String vsCompMediumtitle;
    private String vsCompMediumlevel;
    private String vsCompMediumrank;
    private String vsCompMediumpoints;

    /**
     * Expert against the computer, the last unnumbered computer tier before the Genius run.
     */
    private String vsCompExperttitle;
    private String vsCompExpertlevel;
    private String vsCompExpertrank;
    private String vsCompExpertpoints;

    /**
     * From here on the title fields are spelled with "ttitle", and their getters and setters use
     * the same spelling, so any code that addresses them by name must use it as written. Level,
     * rank and points keep the usual spelling.
     */
    private String vsCompGenius5ttitle;
    private String vsCompGenius5level;
    private String vsCompGenius5rank;
    private String vsCompGenius5points;

    private String vsCompGenius6ttitle;
    private String vsCompGenius6level;
    private String vsCompGenius6rank;
    private String vsCompGenius6points;

    /**
     * Genius tiers 7 to 10 repeat the tier 5 layout. Nothing in the class links a tier number to
     * its level or rank value, so the number in a name is only a label.
     */
    private String vsCompGenius7ttitle;
    private String vsCompGenius7level;
    private String vsCompGenius7rank;
    private String vsCompGenius7points;

    private String vsCompGenius8ttitle;
    private String vsCompGenius8level;
    private String vsCompGenius8rank;
    private String vsCompGenius8points;

    private String vsCompGenius9ttitle;
    private String vsCompGenius9level;
    private String vsCompGenius9rank;
    private String vsCompGenius9points;

    private String vsCompGenius10ttitle;
    private String vsCompGenius10level;
    private String vsCompGenius10rank;
    private String vsCompGenius10points;

    /**
     * Each getter returns the stored reference directly, and each setter assigns its argument with
     * no null or format check, so null and an empty string are kept exactly as the caller passed
     * them.
     */
    public String getVsHumanEasytitle() {
        return vsHumanEasytitle;
    }

    public void setVsHumanEasytitle(String vsHumanEasytitle) {
        this.vsHumanEasytitle = vsHumanEasytitle;
    }

    public String getVsHumanEasylevel() {
        return vsHumanEasylevel;
    }

    public void setVsHumanEasylevel(String vsHumanEasylevel) {
        this.vsHumanEasylevel = vsHumanEasylevel;
    }

    public String getVsHumanEasyrank() {
        return vsHumanEasyrank;
    }

    public void setVsHumanEasyrank(String vsHumanEasyrank) {
        this.vsHumanEasyrank = vsHumanEasyrank;
    }

    public String getVsHumanEasypoints() {
        return vsHumanEasypoints;
    }

    public void setVsHumanEasypoints(String vsHumanEasypoints) {
        this.vsHumanEasypoints = vsHumanEasypoints;
    }

    /**
     * Medium-tier accessors follow the same plain pattern; a value read before any set comes back
     * null.
     */
    public String getVsHumanMediumtitle() {
        return vsHumanMediumtitle;
    }

    public void setVsHumanMediumtitle(String vsHumanMediumtitle) {
        this.vsHumanMediumtitle = vsHumanMediumtitle;
    }

    public String getVsHumanMediumlevel() {
        return vsHumanMediumlevel;
    }

    public void setVsHumanMediumlevel(String vsHumanMediumlevel) {
        this.vsHumanMediumlevel = vsHumanMediumlevel;
    }

    public String getVsHumanMediumrank() {
        return vsHumanMediumrank;
    }

    public void setVsHumanMediumrank(String vsHumanMediumrank) {
        this.vsHumanMediumrank = vsHumanMediumrank;
    }

    public String getVsHumanMediumpoints() {
        return vsHumanMediumpoints;
    }

    public void setVsHumanMediumpoints(String vsHumanMediumpoints) {
        this.vsHumanMediumpoints = vsHumanMediumpoints;
    }

    public String getVsHumanExperttitle() {
        return vsHumanExperttitle;
    }

    public void setVsHumanExperttitle(String vsHumanExperttitle) {
        this.vsHumanExperttitle = vsHumanExperttitle;
    }

    public String getVsHumanExpertlevel() {
        return vsHumanExpertlevel;
    }

    public void setVsHumanExpertlevel(String vsHumanExpertlevel) {
        this.vsHumanExpertlevel = vsHumanExpertlevel;
    }

    public String getVsHumanExpertrank() {
        return vsHumanExpertrank;
    }

    public void setVsHumanExpertrank(String vsHumanExpertrank) {
        this.vsHumanExpertrank = vsHumanExpertrank;
    }

    public String getVsHumanExpertpoints() {
        return vsHumanExpertpoints;
    }

    public void setVsHumanExpertpoints(String vsHumanExpertpoints) {
        this.vsHumanExpertpoints = vsHumanExpertpoints;
    }

    /**
     * The human Genius accessors have no tier number, so none of the computer-side Genius methods
     * matches them.
     */
    public String getVsHumanGeniustitle() {
        return vsHumanGeniustitle;
    }

    public void setVsHumanGeniustitle(String vsHumanGeniustitle) {
        this.vsHumanGeniustitle = vsHumanGeniustitle;
    }

    public String getVsHumanGeniuslevel() {
        return vsHumanGeniuslevel;
    }

    public void setVsHumanGeniuslevel(String vsHumanGeniuslevel) {
        this.vsHumanGeniuslevel = vsHumanGeniuslevel;
    }

    public String getVsHumanGeniusrank() {
        return vsHumanGeniusrank;
    }

    public void setVsHumanGeniusrank(String vsHumanGeniusrank) {
        this.vsHumanGeniusrank = vsHumanGeniusrank;
    }

    public String getVsHumanGeniuspoints() {
        return vsHumanGeniuspoints;
    }

    public void setVsHumanGeniuspoints(String vsHumanGeniuspoints) {
        this.vsHumanGeniuspoints = vsHumanGeniuspoints;
    }

    /**
     * Computer-side accessors begin here and mirror the human-side Easy, Medium and Expert methods
     * one for one, differing only in the Comp prefix.
     */
    public String getVsCompEasytitle() {
        return vsCompEasytitle;
    }

    public void setVsCompEasytitle(String vsCompEasytitle) {
        this.vsCompEasytitle = vsCompEasytitle;
    }

    public String getVsCompEasylevel() {
        return vsCompEasylevel;
    }

    public void setVsCompEasylevel(String vsCompEasylevel) {
        this.vsCompEasylevel = vsCompEasylevel;
    }

    public String getVsCompEasyrank() {
        return vsCompEasyrank;
    }

    public void setVsCompEasyrank(String vsCompEasyrank) {
        this.vsCompEasyrank = vsCompEasyrank;
    }

    public String getVsCompEasypoints() {
        return vsCompEasypoints;
    }

    public void setVsCompEasypoints(String vsCompEasypoints) {
        this.vsCompEasypoints = vsCompEasypoints;
    }

    public String getVsCompMediumtitle() {
        return vsCompMediumtitle;
    }

    public void setVsCompMediumtitle(String vsCompMediumtitle) {
        this.vsCompMediumtitle = vsCompMediumtitle;
    }

    public String getVsCompMediumlevel() {
        return vsCompMediumlevel;
    }

    public void setVsCompMediumlevel(String vsCompMediumlevel) {
        this.vsCompMediumlevel = vsCompMediumlevel;
    }

    public String getVsCompMediumrank() {
        return vsCompMediumrank;
    }

    public void setVsCompMediumrank(String vsCompMediumrank) {
        this.vsCompMediumrank = vsCompMediumrank;
    }

    public String getVsCompMediumpoints() {
        return vsCompMediumpoints;
    }

    public void setVsCompMediumpoints(String vsCompMediumpoints) {
        this.vsCompMediumpoints = vsCompMediumpoints;
    }

    public String getVsCompExperttitle() {
        return vsCompExperttitle;
    }

    public void setVsCompExperttitle(String vsCompExperttitle) {
        this.vsCompExperttitle = vsCompExperttitle;
    }

    public String getVsCompExpertlevel() {
        return vsCompExpertlevel;
    }

    public void setVsCompExpertlevel(String vsCompExpertlevel) {
        this.vsCompExpertlevel = vsCompExpertlevel;
    }

    public String getVsCompExpertrank() {
        return vsCompExpertrank;
    }

    public void setVsCompExpertrank(String vsCompExpertrank) {
        this.vsCompExpertrank = vsCompExpertrank;
    }

    public String getVsCompExpertpoints() {
        return vsCompExpertpoints;
    }

    public void setVsCompExpertpoints(String vsCompExpertpoints) {
        this.vsCompExpertpoints = vsCompExpertpoints;
    }

    /**
     * The numbered Genius accessors keep the "ttitle" spelling for titles only; the level, rank
     * and points accessors use the usual spelling.
     */
    public String getVsCompGenius5ttitle() {
        return vsCompGenius5ttitle;
    }

    public void setVsCompGenius5ttitle(String vsCompGenius5ttitle) {
        this.vsCompGenius5ttitle = vsCompGenius5ttitle;
    }

    public String getVsCompGenius5level() {
        return vsCompGenius5level;
    }

    public void setVsCompGenius5level(String vsCompGenius5level) {
        this.vsCompGenius5level = vsCompGenius5level;
    }

    public String getVsCompGenius5rank() {
        return vsCompGenius5rank;
    }

    public void setVsCompGenius5rank(String vsCompGenius5rank) {
        this.vsCompGenius5rank = vsCompGenius5rank;
    }

    public String getVsCompGenius5points() {
        return vsCompGenius5points;
    }

    public void setVsCompGenius5points(String vsCompGenius5points) {
        this.vsCompGenius5points = vsCompGenius5points;
    }

    /**
     * Tier 6 accessors. The "ttitle" getter and setter go together, since this class declares no
     * getVsCompGenius6title.
     */
    public String getVsCompGenius6ttitle() {
        return vsCompGenius6ttitle;
    }

    public void setVsCompGenius6ttitle(String vsCompGenius6ttitle) {
        this.vsCompGenius6ttitle = vsCompGenius6ttitle;
    }

    public String getVsCompGenius6level() {
        return vsCompGenius6level;
    }

    public void setVsCompGenius6level(String vsCompGenius6level) {
        this.vsCompGenius6level = vsCompGenius6level;
    }

    public String getVsCompGenius6rank() {
        return vsCompGenius6rank;
    }

    public void setVsCompGenius6rank(String vsCompGenius6rank) {
        this.vsCompGenius6rank = vsCompGenius6rank;
    }

    public String getVsCompGenius6points() {
        return vsCompGenius6points;
    }

    public void setVsCompGenius6points(String vsCompGenius6points) {
        this.vsCompGenius6points = vsCompGenius6points;
    }

    /**
     * Tier 7 accessors. Like every setter here, these overwrite the previous value, and nothing
     * records whether a value was ever set.
     */
    public String getVsCompGenius7ttitle() {
        return vsCompGenius7ttitle;
    }

    public void setVsCompGenius7ttitle(String vsCompGenius7ttitle) {
        this.vsCompGenius7ttitle = vsCompGenius7ttitle;
    }

    public String getVsCompGenius7level() {
        return vsCompGenius7level;
    }

    public void setVsCompGenius7level(String vsCompGenius7level) {
        this.vsCompGenius7level = vsCompGenius7level;
    }

    public String getVsCompGenius7rank() {
        return vsCompGenius7rank;
    }

    public void setVsCompGenius7rank(String vsCompGenius7rank) {
        this.vsCompGenius7rank = vsCompGenius7rank;
    }

    public String getVsCompGenius7points() {
        return vsCompGenius7points;
    }

    public void setVsCompGenius7points(String vsCompGenius7points) {
        this.vsCompGenius7points = vsCompGenius7points;
    }

    /**
     * Tier 8 accessors. Like the others they hold text only, so a points value of "100" sorts
     * before "20" when compared as strings.
     */
    public String getVsCompGenius8ttitle() {
        return vsCompGenius8ttitle;
    }

    public void setVsCompGenius8ttitle(String vsCompGenius8ttitle) {
        this.vsCompGenius8ttitle = vsCompGenius8ttitle;
    }

    public String getVsCompGenius8level() {
        return vsCompGenius8level;
    }

    public void setVsCompGenius8level(String vsCompGenius8level) {
        this.vsCompGenius8level = vsCompGenius8level;
    }

    public String getVsCompGenius8rank() {
        return vsCompGenius8rank;
    }

    public void setVsCompGenius8rank(String vsCompGenius8rank) {
        this.vsCompGenius8rank = vsCompGenius8rank;
    }

    public String getVsCompGenius8points() {
        return vsCompGenius8points;
    }

    public void setVsCompGenius8points(String vsCompGenius8points) {
        this.vsCompGenius8points = vsCompGenius8points;
    }

    /**
     * Tier 9 accessors, with the same get and set pairing as tier 5.
     */
    public String getVsCompGenius9ttitle() {
        return vsCompGenius9ttitle;
    }

    public void setVsCompGenius9ttitle(String vsCompGenius9ttitle) {
        this.vsCompGenius9ttitle = vsCompGenius9ttitle;
    }

    public String getVsCompGenius9level() {
        return vsCompGenius9level;
    }

    public void setVsCompGenius9level(String vsCompGenius9level) {
        this.vsCompGenius9level = vsCompGenius9level;
    }

    public String getVsCompGenius9rank() {
        return vsCompGenius9rank;
    }

    public void setVsCompGenius9rank(String vsCompGenius9rank) {
        this.vsCompGenius9rank = vsCompGenius9rank;
    }

    public String getVsCompGenius9points() {
        return vsCompGenius9points;
    }

    public void setVsCompGenius9points(String vsCompGenius9points) {
        this.vsCompGenius9points = vsCompGenius9points;
    }

    /**
     * Tier 10 is the highest numbered tier. The class defines no way to step through tiers, so
     * callers reach each of the nine computer tiers through its own named getter.
     */
    public String getVsCompGenius10ttitle() {
        return vsCompGenius10ttitle;
    }

    public void setVsCompGenius10ttitle(String vsCompGenius10ttitle) {
        this.vsCompGenius10ttitle = vsCompGenius10ttitle;
    }

    public String getVsCompGenius10level() {
        return vsCompGenius10level;
    }

    public void setVsCompGenius10level(String vsCompGenius10level) {
        this.vsCompGenius10level = vsCompGenius10level;
    }

    public String getVsCompGenius10rank() {
        return vsCompGenius10rank;
    }

    public void setVsCompGenius10rank(String vsCompGenius10rank) {
        this.vsCompGenius10rank = vsCompGenius10rank;
    }

    public String getVsCompGenius10points() {
        return vsCompGenius10points;
    }

    public void setVsCompGenius10points(String vsCompGenius10points) {
        this.vsCompGenius10points = vsCompGenius10points;
    }
}
