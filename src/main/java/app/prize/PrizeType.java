/*
 * Data holder pairing a prize rule id with three integer type values. The no-argument constructor
 * leaves the id null and the ints at zero, and toString prints all four.
 */
package app.prize;

public class PrizeType {

    public String prizeRuleId;
    public int bigType;
    public int smallType;
    public int specific;
    public PrizeType() {

    }

    public PrizeType(String prizeRuleId, int bigType, int smallType, int specific) {
        this.prizeRuleId = prizeRuleId;
        this.bigType = bigType;
        this.smallType = smallType;
        this.specific = specific;
    }

    @Override
    public String toString() {
        return "MMCPrizeType{" +
                "prizeRuleId='" + prizeRuleId + '\'' +
                ", bigType=" + bigType +
                ", smallType=" + smallType +
                ", specific=" + specific +
                '}';
    }
}
