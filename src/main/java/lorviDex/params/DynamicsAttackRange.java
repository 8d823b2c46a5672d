package lorviDex.params;

/**
 * Attack from 0 to 200 ms in 1 ms steps.
 */
public class DynamicsAttackRange extends LinearRange {
	public DynamicsAttackRange() {
		super("Attack", 0.0F, 200.0F, 1.0F, " ms", 0, 0.0F);
	}
}
