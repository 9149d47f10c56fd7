package kao.string;

/**
 * Replaces the LaTeX names of Greek letters, such as \alpha or \Delta, with the Unicode letters.
 */
public class Latex
{
	private static final String[] NAMES = {
		"alpha", "beta", "gamma", "delta", "epsilon", "zeta", "eta", "theta", "iota", "kappa",
		"lambda", "mu", "nu", "xi", "omicron", "pi", "rho", "sigma", "tau", "upsilon", "phi", "chi",
		"psi", "omega", "Gamma", "Delta", "Theta", "Lambda", "Xi", "Pi", "Sigma", "Upsilon", "Phi",
		"Psi", "Omega"};
	private static final String LETTERS = "αβγδεζηθικλμνξοπρστυφχψωΓΔΘΛΞΠΣΥΦΨΩ";

	/**
	 * A name may run into the letters after it, so the longest known name that starts right
	 * after the backslash wins: "\Deltat" gives "Δt". A backslash with no known name stays.
	 */
	public static String replace(String s)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++)
		{
			int best = -1;
			if (s.charAt(i) == '\\')
			{
				for (int k = 0; k < NAMES.length; k++)
				{
					if (s.startsWith(NAMES[k], i + 1) && (best < 0 || NAMES[k].length() > NAMES[best].length())) {best = k;}
				}
			}
			if (best < 0) {sb.append(s.charAt(i));}
			else
			{
				sb.append(LETTERS.charAt(best));
				i += NAMES[best].length();
			}
		}
		return sb.toString();
	}
}
