package com.brarotra.ndk.graphics;

/**
 * Emits textured particles at a rate for a duration after reset. Each particle gets a life,
 * speed, spin, start and end size and start and end colour, each a value plus or minus a
 * variance, and moves, turns, resizes and changes colour over its life. update draws them in
 * world coordinates.
 */
public class ParticleSystem {
	private static final class Particle {
		float x, y, vx, vy, angle, spin, age, life, startSize, endSize;
		final float[] startColor = new float[4];
		final float[] endColor = new float[4];
	}

	private final Particle[] particles;
	private int count;
	private Texture texture;
	private float rate;
	private float duration;
	private float speed, speedVariance;
	private float spin, spinVariance;
	private float life, lifeVariance;
	/** start size, its variance, end size, its variance */
	private final float[] size = new float[4];
	/** start colour, its variance, end colour, its variance, as r, g, b, a each */
	private float[] color = new float[16];
	private float x, y, spread, speedScale;
	private float elapsed;
	private float pending;
	private boolean emitting;

	public ParticleSystem(int capacity) {
		particles = new Particle[capacity];
		for (int i = 0; i < capacity; i++)
			particles[i] = new Particle();
	}

	/**
	 * The drawable or atlas region the particles are drawn with.
	 */
	public final void addTexture(int texId) {
		texture = TextureManager.getInstance().getTexture(texId);
	}

	/**
	 * Particles per second.
	 */
	public final void setEmissionRate(float rate) {
		this.rate = rate;
	}

	/**
	 * Seconds of emission after reset.
	 */
	public final void setDuration(float duration) {
		this.duration = duration;
	}

	/**
	 * Pixels per second, in a random direction.
	 */
	public final void setLinarSpeed(float speed, float variance) {
		this.speed = speed;
		speedVariance = variance;
	}

	/**
	 * Spin in radians per second.
	 */
	public final void setRotation(float spin, float variance) {
		this.spin = spin;
		spinVariance = variance;
	}

	/**
	 * Seconds a particle lives.
	 */
	public final void setLife(float life, float variance) {
		this.life = life;
		lifeVariance = variance;
	}

	public final void setSize(float startSize, float startVariance, float endSize, float endVariance) {
		size[0] = startSize;
		size[1] = startVariance;
		size[2] = endSize;
		size[3] = endVariance;
	}

	public final void setColor(FloatArray colors) {
		color = colors.values.clone();
	}

	/**
	 * Where new particles start: within spread of x and y, their speed scaled by speedScale.
	 */
	public void setPosition(float x, float y, float spread, float speedScale) {
		this.x = x;
		this.y = y;
		this.spread = spread;
		this.speedScale = speedScale;
	}

	/**
	 * Drops the live particles and starts emitting again.
	 */
	public void reset() {
		count = 0;
		elapsed = 0;
		pending = 0;
		emitting = true;
	}

	/**
	 * True while emitting or while a particle lives.
	 */
	public boolean isActive() {
		return emitting || count > 0;
	}

	/**
	 * Emits, moves and draws the particles; returns whether one is still emitted or alive.
	 */
	public boolean update(float dt) {
		if (emitting) {
			elapsed += dt;
			pending += rate * dt;
			for (; pending >= 1; pending--) {
				if (count < particles.length)
					emit(particles[count++]);
			}
			if (elapsed >= duration)
				emitting = false;
		}
		int quads = 0;
		for (int i = 0; i < count;) {
			Particle p = particles[i];
			p.age += dt;
			if (p.age >= p.life) {
				// the last live particle takes the dead one's place
				particles[i] = particles[--count];
				particles[count] = p;
				continue;
			}
			p.x += p.vx * dt;
			p.y += p.vy * dt;
			p.angle += p.spin * dt;
			float t = p.age / p.life;
			float s = p.startSize + (p.endSize - p.startSize) * t;
			float[] c0 = p.startColor;
			float[] c1 = p.endColor;
			Sprite.putQuad(quads++, texture, texture.rect, false, p.x, p.y, s, s, p.angle, c0[0] + (c1[0] - c0[0]) * t,
					c0[1] + (c1[1] - c0[1]) * t, c0[2] + (c1[2] - c0[2]) * t, c0[3] + (c1[3] - c0[3]) * t);
			if (quads == Sprite.capacity) {
				Sprite.drawQuads(texture, quads);
				quads = 0;
			}
			i++;
		}
		if (quads > 0)
			Sprite.drawQuads(texture, quads);
		return emitting || count > 0;
	}

	private void emit(Particle p) {
		float direction = (float) (Math.random() * 2 * Math.PI);
		float v = vary(speed, speedVariance) * speedScale;
		p.x = vary(x, spread);
		p.y = vary(y, spread);
		p.vx = v * (float) Math.cos(direction);
		p.vy = v * (float) Math.sin(direction);
		p.angle = 0;
		p.spin = vary(spin, spinVariance);
		p.age = 0;
		p.life = vary(life, lifeVariance);
		p.startSize = vary(size[0], size[1]);
		p.endSize = vary(size[2], size[3]);
		for (int k = 0; k < 4; k++) {
			p.startColor[k] = vary(color[k], color[4 + k]);
			p.endColor[k] = vary(color[8 + k], color[12 + k]);
		}
	}

	private static float vary(float value, float variance) {
		return value + variance * (float) (Math.random() * 2 - 1);
	}
}
