package words

import java.text.Normalizer

/**
 * Puts a mnemonic word in the form its seed is derived from: Unicode NFKD, as BIP39 requires
 * (kind 1 is the mnemonic word).
 */
class WordNormalizer(val kind: Int) : (String) -> CharSequence {
    override fun invoke(word: String): CharSequence = Normalizer.normalize(word, Normalizer.Form.NFKD)
}
