package com.bellaza.einvoice.utils;

import provider.BaseFileProvider;

/**
 * Declares no members; all behaviour is inherited from BaseFileProvider.
 */
public class MyFileProvider extends BaseFileProvider {
}
