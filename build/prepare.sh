#!/usr/bin/env bash
# Run by Maven (generate-sources): lays out what the build compiles.
# 1. target/src: the sources under src/main/java less those on build/excluded.txt, plus stubs/app.
# 2. target/classes (target/test-classes): the classes of every AAR dependency (Maven puts no AAR on a class path).
# 3. the resources: build/resources.py (aapt2) makes target/resources.ap_ and the R classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/src" && mkdir -p "$T/src" "$T/classes" "$T/test-classes"
sed -E 's/[[:space:]].*$//' build/excluded.txt | grep -v '^$' | sort -u > "$T/excluded.paths"
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) \
  | comm -23 - "$T/excluded.paths" > "$T/included.paths"
tar -C src/main/java -cf - -T "$T/included.paths" | tar -C "$T/src" -xf -
if [ -d stubs/app ]; then cp -a stubs/app/. "$T/src/"; fi

unpack() { # aar dir, destination
  mkdir -p "$T/aar-x"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    [ -e "$T/aar-x/$name.done-$(basename "$2")" ] && continue
    rm -rf "$T/aar-x/$name" && mkdir -p "$T/aar-x/$name"
    unzip -q -o "$aar" -d "$T/aar-x/$name"
    for jar in "$T/aar-x/$name/classes.jar" "$T/aar-x/$name"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$2"
      # Kotlin finds an AAR's top-level functions through its META-INF/*.kotlin_module
      [ -e "$jar" ] && unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$2" 2>/dev/null || true
    done
    touch "$T/aar-x/$name.done-$(basename "$2")"
  done
}
unpack "$T/aars" "$T/classes"
if [ -d "$T/aars-test" ]; then
  for aar in "$T/aars-test"/*.aar; do [ -e "$T/aars/$(basename "$aar")" ] && rm -f "$aar"; done
  unpack "$T/aars-test" "$T/test-classes"
fi
python3 build/resources.py
