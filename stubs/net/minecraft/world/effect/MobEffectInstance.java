// Stand-in for Minecraft's MobEffectInstance.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private String effect;
    private int amplifier;
    private int duration;

    /**
     * Amplifier comes before duration here, unlike Minecraft's constructor.
     */
    public MobEffectInstance(String effect, int amplifier, int duration) {
        this.effect = effect;
        this.amplifier = amplifier;
        this.duration = duration;
    }

    public String getEffect() {
        return effect;
    }

    public int getAmplifier() {
        return amplifier;
    }

    public boolean tick() {
        return --duration > 0;
    }
}
