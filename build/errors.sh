#!/usr/bin/env bash
# Compiles every source file under src/main/java, those on build/excluded.txt that wait for the cycle of screens
# too (not those left out for good: the hand-written R files, which the R that aapt2 makes replaces, library
# copies nothing calls, ...), with stubs/app and the generated R, and prints the errors per file and their total. Kotlin files are compiled by kotlinc, Java files by javac against what kotlinc
# made (or, where kotlinc fails, against the classes of the last build).
# Usage: bash build/errors.sh [PATH-PREFIX]   (only files under the prefix are listed; the total is for all)
set -uo pipefail
cd "$(dirname "$0")/.."
T=target/all
rm -rf "$T" && mkdir -p "$T/kt" "$T/java"
mvn -q compile > "$T/build.log" 2>&1 || echo "note: the build itself fails (see $T/build.log)"
mvn -q dependency:build-classpath -Dmdep.outputFile="$T/cp.txt" > /dev/null
CP="target/classes:$(cat "$T/cp.txt")"
KV=$(sed -n 's:.*<kotlin.version>\(.*\)</kotlin.version>.*:\1:p' pom.xml)
mkdir -p "$T/kotlinc"
cat > "$T/kotlinc/pom.xml" <<POM
<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>x</groupId><artifactId>kotlinc</artifactId><version>1</version>
<dependencies><dependency><groupId>org.jetbrains.kotlin</groupId><artifactId>kotlin-compiler-embeddable</artifactId>
<version>$KV</version></dependency></dependencies></project>
POM
mvn -q -f "$T/kotlinc/pom.xml" dependency:build-classpath -Dmdep.outputFile=cp.txt > /dev/null
KC=$(cat "$T/kotlinc/cp.txt")
grep -vP '\t(does not compile yet|comes in with|builds on)' build/excluded.txt | sed -E 's/[[:space:]].*$//; s|^|src/main/java/|' | sort > "$T/twice"
{ find src/main/java -type f \( -name '*.java' -o -name '*.kt' \) | sort | comm -23 - "$T/twice"
  find target/src -name R.java; [ -d stubs/app ] && find stubs/app -type f \( -name '*.java' -o -name '*.kt' \); } > "$T/files"
grep '\.java$' "$T/files" > "$T/java-files"
java -Xmx6g -cp "$KC" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -classpath "$CP" -d "$T/kt" -jvm-target 17 \
  -no-stdlib -no-reflect -Xnullability-annotations=@android.annotation:warn @"$T/files" > "$T/kotlinc.log" 2>&1
KOUT="$T/kt"; [ -n "$(ls -A "$T/kt")" ] || KOUT=""
javac -J-Xmx6g -nowarn -proc:none -encoding UTF-8 -Xmaxerrs 1000000 -d "$T/java" -cp "$KOUT:$CP" @"$T/java-files" > "$T/javac.log" 2>&1
{ grep -E '^e: |: error: ' "$T/kotlinc.log" | sed -nE 's#^(e: )?(file://)?([^: ]+\.kts?):[0-9]+:[0-9]+:? .*#\3#p' 
  sed -nE 's|^([^ :]+\.java):[0-9]+: error: .*|\1|p' "$T/javac.log"; } | sed "s|^$PWD/||" | sort | uniq -c | sort -rn > "$T/per-file"
grep -E " ${1:-}" "$T/per-file" || true
echo "files with errors: $(wc -l < "$T/per-file"), errors: $(awk '{s+=$1} END {print s+0}' "$T/per-file") (logs: $T/kotlinc.log, $T/javac.log)"
