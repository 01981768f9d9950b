/*
 * Builds one R.java per library from two R.txt symbol tables. main first reads the app's table
 * into a map keyed by resource type and name. It then walks each library directory in sorted
 * order, reads the package from its manifest and looks up the value of each of its symbols in that
 * map. The resulting lines are grouped by type into nested classes and written under the output
 * directory along the package path.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Writes an R class for each library package: the library's own symbols (its R.txt) with the values
 * that aapt gave the app (the app's R.txt). Symbols that the app's table lacks are left out.
 */
public class RGen {
    public static void main(String[] args) throws IOException {
        // A line such as "int id foo 0x7f0a0001" is stored under key "id foo" with value "int
        // 0x7f0a0001"; a later line with the same key replaces the earlier one.
        Map<String, String> values = new HashMap<>();  // "type name" -> "javaType value"
        for (String line : Files.readAllLines(Paths.get(args[0]), StandardCharsets.UTF_8)) {
            // The limit of 4 keeps everything after the name as one field, so an int[] styleable
            // line keeps its whole brace list as the value.
            String[] f = line.split(" ", 4);
            if (f.length == 4) values.put(f[1] + " " + f[2], f[0] + " " + f[3]);
        }
        Path out = Paths.get(args[2]);
        Set<String> done = new HashSet<>();
        Pattern pkg = Pattern.compile("package=\"([^\"]+)\"");
        try (Stream<Path> libs = Files.list(Paths.get(args[1]))) {
            for (Path lib : libs.filter(Files::isDirectory).sorted().collect(Collectors.toList())) {
                Path rtxt = lib.resolve("R.txt"), manifest = lib.resolve("AndroidManifest.xml");
                if (!Files.exists(rtxt) || !Files.exists(manifest)) continue;
                Matcher m = pkg.matcher(Files.readString(manifest, StandardCharsets.UTF_8));
                // Only the first directory in sorted order that declares a package gets an R
                // class; later directories with that package, and manifests with no package
                // attribute, are skipped.
                if (!m.find() || !done.add(m.group(1))) continue;
                String p = m.group(1);
                // An R.java already present for the package is kept and never overwritten.
                if (Files.exists(out.resolve(p.replace('.', '/')).resolve("R.java"))) continue;
                // The TreeMap orders the nested classes by type name, while symbols within one
                // type keep the library file's order.
                Map<String, List<String>> types = new TreeMap<>();
                for (String line : Files.readAllLines(rtxt, StandardCharsets.UTF_8)) {
                    String[] f = line.split(" ", 4);
                    if (f.length < 3) continue;
                    String v = values.get(f[1] + " " + f[2]);
                    if (v == null) continue;
                    String[] jv = v.split(" ", 2);
                    types.computeIfAbsent(f[1], k -> new ArrayList<>())
                         .add("    public static final " + jv[0] + " " + f[2] + " = " + jv[1] + ";");
                }
                StringBuilder sb = new StringBuilder("package " + p + ";\n\npublic final class R {\n");
                for (Map.Entry<String, List<String>> t : types.entrySet()) {
                    sb.append("  public static final class ").append(t.getKey()).append(" {\n");
                    for (String l : t.getValue()) sb.append(l).append('\n');
                    sb.append("  }\n");
                }
                sb.append("}\n");
                Path dir = out.resolve(p.replace('.', '/'));
                Files.createDirectories(dir);
                Files.writeString(dir.resolve("R.java"), sb.toString(), StandardCharsets.UTF_8);
            }
        }
    }
}
