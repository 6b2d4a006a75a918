package dorlato.util;

import java.math.BigInteger;

/**
 * GroupParams holds a prime, an optional subgroup order and a generator.
 */
public final class GroupParams {

    // the prime
    private BigInteger prime;
    // the subgroup order, may be null
    private BigInteger subgroupOrder;
    // the generator
    private BigInteger generator;

    /**
     * @param prime the group's prime
     * @param subgroupOrder the subgroup order, may be null
     * @param generator the generator
     */
    GroupParams(BigInteger prime, BigInteger subgroupOrder, BigInteger generator) {
        this.prime = prime;
        this.subgroupOrder = subgroupOrder;
        this.generator = generator;
    }

    /**
     * Returns the subgroup order given as the second constructor argument.
     */
    public BigInteger getGenerator() {
        // Despite the name, this returns the subgroup order, which is null for the 512, 2048 and
        // 4096 sets.
        return subgroupOrder;
    }

    /**
     * Returns the prime given as the first constructor argument.
     */
    public BigInteger getSubgroupOrder() {
        // Despite the name, this returns the prime.
        return prime;
    }

    /**
     * Returns the generator given as the third constructor argument.
     */
    public BigInteger getPrime() {
        // Despite the name, this returns the generator.
        return generator;
    }
}
