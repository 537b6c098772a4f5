package gus05.manager.gus.kassia.layer3.tools.crypting;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

/**
 * Keyed character substitution for secured data files. The key is the info given at construction
 * joined with the file name, so each file is coded its own way. The substitution pairs the
 * printable ASCII characters, and DEL so that none is left to itself, two by two, so it is its own
 * inverse: encrypting and decrypting are the same operation. Line ends, tabs, the other control
 * characters and every character above ASCII are kept; the callers escape those after coding.
 */
public class Crypter {

	private String info;

	public Crypter(String info) {
		this.info = info;
	}

	public String encrypt(String text, File file) {
		return substitute(text, table(file));
	}

	public String decrypt(String text, File file) {
		return substitute(text, table(file));
	}

	public Properties encrypt(Map map, File file) {
		return substitute(map, table(file));
	}

	public Properties decrypt(Map map, File file) {
		return substitute(map, table(file));
	}

	private char[] table(File file) {
		char[] table = new char[128];
		List<Character> chars = new ArrayList<Character>();
		for (char c = 0; c < 128; c++) {
			table[c] = c;
			if (c >= 32) {
				chars.add(c);
			}
		}
		Collections.shuffle(chars, new Random((info + "|" + file.getName()).hashCode()));
		for (int i = 0; i + 1 < chars.size(); i += 2) {
			char a = chars.get(i);
			char b = chars.get(i + 1);
			table[a] = b;
			table[b] = a;
		}
		return table;
	}

	private String substitute(String text, char[] table) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] < 128) {
				chars[i] = table[chars[i]];
			}
		}
		return new String(chars);
	}

	private Properties substitute(Map map, char[] table) {
		Properties p = new Properties();
		for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			p.put(substitute("" + e.getKey(), table), substitute("" + e.getValue(), table));
		}
		return p;
	}
}
