/*
 * Builds dB magnitude curves for EQ and filter shapes over a fixed set of frequencies. The grid is
 * either a log sweep starting at 20 Hz, which also samples a range into gains, or an array the
 * caller supplies. Each compute method writes response[0] to response[pointCount-1], so that array
 * must be at least pointCount long. The reversed variants read the grid backwards and mirror the
 * position given to the range.
 */
package lorviDex.filters;

import lorviDex.range.ParameterRange;

public final class FilterResponse
{
	public final int pointCount;
	public final float[] gains;

	private final ParameterRange filter;
	private final float[] frequencies;

	public FilterResponse(int pointsPerDecade, ParameterRange filter)
	{
		double minFreq = 20.0;
		double maxFreq = 1000.0;

		double log = Math.log10(maxFreq);
		this.filter = filter;
		double ppdD = pointsPerDecade;
		// maxFreq sets the number of decades, not the top frequency. Its log is 3, so 10 points
		// per decade gives pointCount 31, with frequencies 20, 25.2, 31.7 and so on up to 20·10^3
		// = 20000 Hz at i = 30.
		pointCount = (int) Math.floor(log * ppdD) + 1;

		frequencies = new float[pointCount];
		gains = new float[pointCount];

		for (int i = 0; i < pointCount; i++)
		{
			double t = (double) i / ppdD;
			double freq = minFreq * Math.pow(10.0, t);
			frequencies[i] = (float) freq;
			// Only this constructor fills gains, taking the range's interpolated value at each
			// grid frequency.
			gains[i] = filter.interpolateValue((float) freq);
		}
	}

	/**
	 * The given array itself becomes the grid without a copy, so later writes to it change every
	 * curve. gains stays null here.
	 */
	public FilterResponse(float[] requiredFrequencies)
	{
		frequencies = requiredFrequencies;
		pointCount = requiredFrequencies.length;
		filter = null;
		gains = null;
	}

	/**
	 * Peaking curve. At frequencies[i] == targetFreq, diff is 0 and num/denom reduces to A^4, so
	 * the result is 20·log10(A²) = targetGainDB; for example, 6 dB gives A ≈ 1.413. Far from
	 * targetFreq, diff² dominates both terms and the curve tends to 0 dB. sampleRate scales q
	 * inside q2, so a larger q·sampleRate gives a narrower bump.
	 */
	public final void computeEqResponse(float targetFreq, float targetGainDB, float q, float[] response, double sampleRate)
	{
		double wc = 2 * Math.PI * targetFreq;
		double wc2 = wc * wc;
		double A = Math.pow(10, targetGainDB / 40f);
		double A2 = A * A;
		double q2 = Math.pow(q * sampleRate, 2);

		for (int i = 0; i < pointCount; i++)
		{
			double w = 2 * Math.PI * frequencies[i];
			double w2 = w * w;

			double diff = wc2 - w2;
			double diff2 = diff * diff;

			double num = diff2 + A2 * wc2 * w2 / q2;
			double denom = diff2 + wc2 * w2 / (A2 * q2);

			response[i] = (float) (20 * Math.log10(Math.sqrt(num / denom)));
		}
	}

	/**
	 * Second-order high-pass shape. The ratio reduces to w²/|wc² − w² + j·w·wc/qFactor|, so it
	 * tends to 0 dB well above targetFreq and drops about 12 dB per octave well below it. At
	 * targetFreq it equals 20·log10(qFactor); q = 1 gives qFactor 0.765 and about −2.3 dB.
	 */
	public final void computeButterworthResponse(float targetFreq, float[] response, float q)
	{
		double qFactor = q * (double) 0.765f;

		double wc = 2 * Math.PI * targetFreq;
		double wc2 = wc * wc;
		double q2 = qFactor * qFactor;
		double a = wc / qFactor;

		for (int i = 0; i < pointCount; i++)
		{
			double w = 2 * Math.PI * frequencies[i];
			double w2 = w * w; //Frequency squared

			double diff = wc2 - w2;
			double cross = wc2 * w2;
			double re = w2 * w2 - cross;
			double im = w * a * w2;

			// only the numerator magnitude is square-rooted
			response[i] = (float) (20 * Math.log10(Math.sqrt(re * re + im * im) / (diff * diff + cross / q2)));
		}
	}

	/**
	 * Attenuation curve −10·log10((f/targetFreq)^(2n) + 1), where n is the value looked up for
	 * order. It is 0 dB far below targetFreq, exactly −3.01 dB at targetFreq, and falls further
	 * with frequency above it. Order 12 gives the exponent 4.7148, so at twice targetFreq the
	 * result is about −14.4 dB.
	 */
	public final void computeHighCutResponse(float targetFreq, float[] response, int order)
	{
		float effectiveOrder = 0;

		// Any order other than 6, 12, 18, 24 or 48 leaves the exponent at 0, which makes every
		// point −3.01 dB.
		switch (order)
		{
			case 6:
				effectiveOrder = 1.1111856f;
				break;
			case 12:
				effectiveOrder = 2.3573925f;
				break;
			case 18:
				effectiveOrder = 3.6129518f;
				break;
			case 24:
				effectiveOrder = 4.1923313f;
				break;
			case 48:
				effectiveOrder = 8.184663f;
				break;
		}

		effectiveOrder *= 2.0f;

		float freqRatio;
		for (int i = 0; i < pointCount; i++)
		{
			freqRatio = frequencies[i] / targetFreq;
			double num = Math.pow(freqRatio, effectiveOrder);

			response[i] = (float) (-10 * Math.log10(num + 1));
		}
	}

	/**
	 * Same formula and table as computeHighCutResponse, but targetFreq comes from filter.lookup at
	 * the mirrored position 1 − filterPosition, so 0.25 looks up 0.75. response[0] belongs to the
	 * top grid frequency.
	 */
	public final void computeHighCutResponseReversed(ParameterRange filter, float filterPosition, float[] response, int order)
	{
		filterPosition = 1.0f - filterPosition;
		float targetFreq = filter.lookup(filterPosition);

		float effectiveOrder = 0;

		switch (order)
		{
			case 6:
				effectiveOrder = 1.1111856f;
				break;
			case 12:
				effectiveOrder = 2.3573925f;
				break;
			case 18:
				effectiveOrder = 3.6129518f;
				break;
			case 24:
				effectiveOrder = 4.1923313f;
				break;
			case 48:
				effectiveOrder = 8.184663f;
				break;
		}

		effectiveOrder *= 2.0f;


		float freqRatio;
		for (int i = 0; i < pointCount; i++)
		{
			// frequency axis is walked backwards
			float normalizedIfNeeded = (frequencies[pointCount - i - 1]);
			freqRatio = normalizedIfNeeded / targetFreq;
			double num = Math.pow(freqRatio, effectiveOrder);
			float val = (float) (-10 * Math.log10(num + 1));

			response[i] = val;
		}
	}

	/**
	 * Same attenuation formula with a smaller table. Only orders 12, 24 and 48 are handled, and 48
	 * maps to 5.946626. Any other order, including 6 and 18, gives a flat −3.01 dB. The position
	 * is shifted down by 0.03718768 before lookup, so 0.5 looks up 0.46281232.
	 */
	public final void computeLowCutResponse(ParameterRange filter, float filterPosition, float[] response, int order)
	{
		filterPosition -= 0.03718768f;
		float targetFreq = filter.lookup(filterPosition);

		float effectiveOrder = 0;

		switch (order)
		{
			case 12:
				effectiveOrder = 2.3573925f;
				break;
			case 24:
				effectiveOrder = 4.1923313f;
				break;
			case 48:
				effectiveOrder = 5.946626f;
				break;
		}

		effectiveOrder *= 2.0f;

		float freqRatio;
		for (int i = 0; i < pointCount; i++)
		{
			freqRatio = frequencies[i] / targetFreq;
			double num = Math.pow(freqRatio, effectiveOrder);
			response[i] = (float) (-10 * Math.log10(num + 1));
		}
	}

	/**
	 * Shifts the mirrored position the other way, 1 − p + 0.03718768, so 0.5 becomes 0.53718768.
	 * It fills response starting from the top grid frequency.
	 */
	public final void computeLowCutResponseReversed(ParameterRange filter, float filterPosition, float[] response, int order)
	{

		filterPosition = 1.0f - filterPosition + 0.03718768f;

		float targetFreq = filter.lookup(filterPosition);

		float effectiveOrder = 0;

		switch (order)
		{
			case 12:
				effectiveOrder = 2.3573925f;
				break;
			case 24:
				effectiveOrder = 4.1923313f;
				break;
			case 48:
				effectiveOrder = 5.946626f;
				break;
		}

		effectiveOrder *= 2.0f;

		float freqRatio;
		for (int i = 0; i < pointCount; i++)
		{
			freqRatio = (frequencies[pointCount - i - 1]) / targetFreq;
			double num = Math.pow(freqRatio, effectiveOrder);
			response[i] = (float) (-10 * Math.log10(num + 1));
		}
	}

	/**
	 * Same steps as computeLowCutResponse, including the 0.03718768 shift. Its table handles 18
	 * and maps 48 to 8.184663, while order 6 is not handled and gives a flat −3.01 dB.
	 */
	public final void computeHighCutResponseAlt(ParameterRange filter, float filterPosition, float[] response, int order)
	{
		filterPosition -= 0.03718768f;
		float targetFreq = filter.lookup(filterPosition);

		float effectiveOrder = 0;

		switch (order)
		{
			case 12:
				effectiveOrder = 2.3573925f;
				break;
			case 18:
				effectiveOrder = 3.6129518f;
				break;
			case 24:
				effectiveOrder = 4.1923313f;
				break;
			case 48:
				effectiveOrder = 8.184663f;
				break;
		}

		effectiveOrder *= 2.0f;

		float freqRatio;
		for (int i = 0; i < pointCount; i++)
		{
			freqRatio = frequencies[i] / targetFreq;
			double num = Math.pow(freqRatio, effectiveOrder);
			response[i] = (float) (-10 * Math.log10(num + 1));
		}
	}

	/**
	 * Reversed form of computeHighCutResponseAlt: the position becomes 1 − p + 0.03718768, and the
	 * output runs from the highest to the lowest grid frequency.
	 */
	public final void computeHighCutResponseAltReversed(ParameterRange filter, float filterPosition, float[] response, int order)
	{

		filterPosition = 1.0f - filterPosition + 0.03718768f;

		float targetFreq = filter.lookup(filterPosition);

		float effectiveOrder = 0;

		switch (order)
		{
			case 12:
				effectiveOrder = 2.3573925f;
				break;
			case 18:
				effectiveOrder = 3.6129518f;
				break;
			case 24:
				effectiveOrder = 4.1923313f;
				break;
			case 48:
				effectiveOrder = 8.184663f;
				break;
		}

		effectiveOrder *= 2.0f;

		float freqRatio;
		for (int i = 0; i < pointCount; i++)
		{
			freqRatio = (frequencies[pointCount - i - 1]) / targetFreq;
			double num = Math.pow(freqRatio, effectiveOrder);
			response[i] = (float) (-10 * Math.log10(num + 1));
		}
	}

	/**
	 * Second-order low-pass shape. The ratio reduces to wc²/|wc² − w² − j·w·wc/qFactor|, so it
	 * tends to 0 dB well below targetFreq and falls about 12 dB per octave well above it. At
	 * targetFreq it equals 20·log10(qFactor), as in computeButterworthResponse.
	 */
	public final void computeBandpassResponse(float targetFreq, float[] response, float q)
	{
		double qFactor = q * (double) 0.765f;

		double wc = 2 * Math.PI * targetFreq;
		double wc2 = wc * wc;
		double wc4 = wc2 * wc2;
		double q2 = qFactor * qFactor;
		double b = -(wc * wc2) / qFactor;

		for (int i = 0; i < this.pointCount; i++)
		{
			double w = 2 * Math.PI * frequencies[i];
			double w2 = w * w;

			double diff = wc2 - w2;
			double cross = w2 * wc2;
			double re = wc4 - cross;
			double im = w * b;

			response[i] = (float) (20 * Math.log10(Math.sqrt(re * re + im * im) / (diff * diff + cross / q2)));
		}
	}

	/**
	 * Uses the Butterworth formula with q fixed at 1 (qFactor 0.765). Doubling the dB value
	 * squares the magnitude, which matches two identical sections in series, so the value at
	 * targetFreq is 2·20·log10(0.765) ≈ −4.65 dB.
	 */
	public final void computeLinkwitzRileyResponse(float targetFreq, float[] response)
	{
		double qFactor = 0.765f;

		double wc = 2 * Math.PI * targetFreq;
		double wc2 = wc * wc;
		double q2 = qFactor * qFactor;
		double a = wc / qFactor;

		for (int i = 0; i < this.pointCount; i++)
		{
			double w = 2 * Math.PI * frequencies[i];
			double w2 = w * w;

			double diff = wc2 - w2;
			double cross = wc2 * w2;
			double re = w2 * w2 - cross;
			double im = w * a * w2;

			// response is doubled in dB
			response[i] = (float) (20 * Math.log10(Math.sqrt(re * re + im * im) / (diff * diff + cross / q2)) * 2.0);
		}
	}

	/**
	 * Low-shelf shape. At w = 0 the ratio is A² = 10^(targetGainDB/20), which gives targetGainDB;
	 * for example, 6 dB gives A² ≈ 1.995. As w grows, both the numerator magnitude and the
	 * denominator approach A²·w⁴, so the curve tends to 0 dB.
	 */
	public final void computeShelfResponse(float targetFreq, float targetGainDB, float q, float[] response)
	{
		double qFactor = q * (double) 0.8f;

		double wc = 2 * Math.PI * targetFreq;
		double A = Math.pow(10, targetGainDB / 40f);
		double wc2 = wc * wc;
		double wc4 = wc2 * wc2;
		double squaredQ = (qFactor * qFactor);
		double squaredAmp = A * A;
		double amp32 = Math.sqrt(A) * A;
		double qoverfour = (A) / squaredQ;

		// k, j, l and m hold the parts that do not depend on w, so the loop only adds the powers
		// of w.
		double k = (qoverfour - squaredAmp - 1) * wc2;
		double j = (1 - A) * (amp32 / qFactor);
		double l = wc2 * wc;
		double m = wc2 * qoverfour;

		for (int i = 0; i < pointCount; i++)
		{
			double w = 2 * Math.PI * frequencies[i];
			double w2 = w * w; //Frequency squared
			double w4 = w2 * w2;

			double t = ((wc4 + w4) * A + w2 * k) * A;
			double u = (l * w + wc * w2 * w) * j;

			double num = t * t + u * u;

			double v = (wc2 - A * w2) * (wc2 - A * w2);

			double denom = v + w2 * m;
			response[i] = (float) (20 * Math.log10(Math.sqrt(num) / denom));
		}
	}

	/**
	 * High-shelf counterpart of computeShelfResponse. The numerator is the same, but the
	 * denominator uses amp·wc² − w². The curve is 0 dB at w = 0, where both sides equal amp²·wc⁴,
	 * and tends to targetGainDB as w grows, where the ratio approaches amp².
	 */
	public final void computeShelfResponseInverse(float targetFreq, float targetGainDB, float q, float[] response)
	{
		double qFactor = q * 0.800000011920929;
		double wc = (6.283185307179586 * targetFreq);
		double amp = Math.pow(10.0, targetGainDB / 40.0f);

		double wc2 = (wc * wc);
		double wc4 = (wc2 * wc2);
		double q2Sq = (qFactor * qFactor);
		double amp2Sq = (amp * amp);
		double amp_32 = Math.sqrt(amp) * amp;
		double invAmpOverQ = (amp / q2Sq);
		double mixTerm = (wc2 * (invAmpOverQ - amp2Sq - 1.0));
		double slopeTerm = (1.0 - amp) * (amp_32 / qFactor);
		double wc3 = (wc2 * wc);
		double poleTerm = (invAmpOverQ * wc2);

		for (int i = 0; i < pointCount; i++)
		{
			double w = (6.283185307179586 * frequencies[i]);
			double w2 = (w * w);
			double w4 = (w2 * w2);
			double re = ((wc4 + w4) * amp + w2 * mixTerm) * amp;

			double im = (wc3 * w + wc * w2 * w);
			double diff = (amp * wc2 - w2);

			double num = (re * re + (im * slopeTerm) * (im * slopeTerm));
			double denom = (diff * diff + w2 * poleTerm);

			response[i] = (float) (20.0f * Math.log10(Math.sqrt(num) / denom));
		}
	}
}
