#!/usr/bin/env bash
# Quick compile check for development, outside Maven: makes the app's R from the current res with aapt
# and compiles src/main/java + stubs (Kotlin, then Java) into a private folder. Prints the errors.
# Needs one `mvn compile` (or generate-sources) beforehand for target/aars, target/classes and /tmp/cp.txt.
#   bash build/kc.sh [outdir]
set -uo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
out=${1:-$(mktemp -d /tmp/kc.XXXX)}
rm -rf "$out/r" "$out/classes" "$out/res"; mkdir -p "$out/r" "$out/classes" "$out/res"
M=~/.m2/repository/org/jetbrains
KCP=$M/kotlin/kotlin-compiler/2.1.0/kotlin-compiler-2.1.0.jar:$M/kotlin/kotlin-stdlib/2.1.0/kotlin-stdlib-2.1.0.jar:$M/kotlin/kotlin-script-runtime/2.1.0/kotlin-script-runtime-2.1.0.jar:$M/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$M/kotlin/kotlin-daemon-embeddable/2.1.0/kotlin-daemon-embeddable-2.1.0.jar:$M/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$M/annotations/13.0/annotations-13.0.jar:$M/kotlinx/kotlinx-coroutines-core-jvm/1.7.3/kotlinx-coroutines-core-jvm-1.7.3.jar
cp -r "$base/src/main/res/." "$out/res/"
if [ -d "$out/res/navigation" ]; then mkdir -p "$out/res/xml"; mv "$out/res/navigation"/*.xml "$out/res/xml/"; rmdir "$out/res/navigation"; fi
find "$out/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#@navigation/#@xml/#g' -e 's#"@id/#"@+id/#g' {} +
resdirs=(-S "$out/res"); for d in "$t/aars/main"/*/; do [ -d "$d/res" ] && resdirs+=(-S "$d/res"); done
if ! aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" "${resdirs[@]}" \
    -I "$t/aapt/android-framework.apk" -J "$out/r" --output-text-symbols "$out" -F "$out/resources.ap_" > "$out/aapt.log" 2>&1; then
  echo "AAPT FAILED:"; cat "$out/aapt.log"; exit 1
fi
java "$base/build/RGen.java" "$out/R.txt" "$t/aars/main" "$out/r"
CP=$t/classes:$(cat /tmp/cp.txt)
java -Xmx2g -cp "$KCP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 \
  -Xnullability-annotations=@android.annotation:warn -nowarn -cp "$CP" -d "$out/classes" \
  "$base/src/main/java" $( [ -d "$base/stubs" ] && echo "$base/stubs" ) "$out/r" > "$out/kotlin.log" 2>&1
krc=$?
grep -E '^(error|.*: error:)' "$out/kotlin.log" | sort -u > "$out/errors.txt"
if [ $krc -eq 0 ]; then
  find "$base/src/main/java" $( [ -d "$base/stubs" ] && echo "$base/stubs" ) "$out/r" -name '*.java' > "$out/javafiles"
  javac -nowarn -encoding UTF-8 --release 17 -proc:none -cp "$out/classes:$CP" -d "$out/classes" @"$out/javafiles" > "$out/javac.log" 2>&1
  grep -E ': error:' "$out/javac.log" >> "$out/errors.txt"
fi
echo "kotlin rc=$krc; $(wc -l < "$out/errors.txt") error lines in $out/errors.txt (full logs: $out/kotlin.log, $out/javac.log)"
